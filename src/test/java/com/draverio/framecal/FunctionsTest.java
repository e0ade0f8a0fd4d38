/*
 * Each test works the real screens end to end. functionMenu or manager opens a child activity from
 * the main activity and returns the started intent; start builds that child from the intent; the
 * test acts on it; and reply hands the child's result code and intent back to the parent. store
 * writes entries straight to the Persist file before the main activity exists. The assertions read
 * the typed formula through formula and the stored entries through a new Persist.
 */
package com.draverio.framecal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Inserting, saving, managing and importing functions, from the main screen's menus. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

    /**
     * Scripts in the same text form that formula returns; TWICE_A uses the variable A.
     */
    private static final String SUM = "<line><0>2</0><32></32><0>3</0></line>";
    private static final String TWICE_A = "<line><1>A</1><34></34><0>2</0></line>";

    @Test
    public void insertsVariableAndSavedFunction() {
        store("twice", TWICE_A, "A times 2");
        Keys keys = new Keys();
        // Item 0 of the function menu opens HintListActivity; its paired_devices list offers
        // variables and its function_name list offers the saved functions.
        IntentForResult pick = functionMenu(keys, 0);
        HintListActivity list = start(HintListActivity.class, pick);
        shadowOf((ListView) list.findViewById(R.id.paired_devices)).performItemClick(0);
        reply(keys.activity, pick, list);
        keys.tap(R.id.plusB);
        pick = functionMenu(keys, 0);
        list = start(HintListActivity.class, pick);
        shadowOf((ListView) list.findViewById(R.id.function_name)).performItemClick(0);
        reply(keys.activity, pick, list);

        String formula = formula(keys);
        // The formula must hold X, then the plus, then the saved function with its own script
        // after its name.
        assertTrue(formula, formula.matches(".*<1>X</1>.*<32></32>.*<40>twice<line><1>A</1>.*"));
        // Inserting twice also registers its variable A, after X.
        assertEquals(Arrays.asList("X", "A"), names(keys));
    }

    @Test
    public void differentiationVariablePickedFromTheList() {
        Keys keys = new Keys().tap(R.id.diffB, R.id.threeB, R.id.rightB);
        IntentForResult pick = functionMenu(keys, 0);
        HintListActivity list = start(HintListActivity.class, pick);
        shadowOf((ListView) list.findViewById(R.id.paired_devices)).performItemClick(2);   // X, Y, t
        reply(keys.activity, pick, list);
        keys.tap(R.id.squareB, R.id.eqlB);
        // The derivative of t squared at 3 is 6, so the picked t must be the variable that is
        // differentiated.
        assertEquals(6.0, keys.answer(), 1e-6);
    }

    @Test
    public void savesNewFunctionThenEditsAndReplacesIt() {
        Keys keys = new Keys().tap(R.id.twoB, R.id.plusB, R.id.threeB);
        // Item 1 of the function menu opens Functiondialog to save the typed formula.
        IntentForResult save = functionMenu(keys, 1);
        Functiondialog dialog = start(Functiondialog.class, save);
        ((EditText) dialog.findViewById(R.id.functionName)).setText("sum");
        ((EditText) dialog.findViewById(R.id.functionDiscript)).setText("two and three");
        // savetoFile adds a new entry; replaceCurItem, used below, overwrites the entry that was
        // loaded for editing.
        dialog.findViewById(R.id.savetoFile).performClick();
        reply(keys.activity, save, dialog);
        Persist persist = new Persist(keys.activity);
        assertEquals(1, persist.function.mEntries.size());
        assertEquals("sum", persist.function.current().getName());
        assertEquals(formula(keys), persist.function.current().getScript());

        // Loads entry 0 back into the display through the manager and the viewer.
        manageAndModify(keys, 0);
        keys.tap(R.id.mulB, R.id.fourB);
        save = functionMenu(keys, 1);
        dialog = start(Functiondialog.class, save);
        // The dialog is prefilled with the name of the entry being edited.
        assertEquals("sum", ((EditText) dialog.findViewById(R.id.functionName)).getText().toString());
        dialog.findViewById(R.id.replaceCurItem).performClick();
        reply(keys.activity, save, dialog);

        // This Persist object was read before the replace, so it is reloaded from its file.
        persist.load();
        // There is still only one entry, so the replace did not append; the description comes from
        // the first save, because the test does not set that field again.
        assertEquals(1, persist.function.mEntries.size());
        assertEquals("two and three", persist.function.current().getDescript());
        assertEquals(formula(keys), persist.function.current().getScript());
        // The appended ×4 changed the formula.
        assertNotEquals(SUM, formula(keys));
    }

    @Test
    public void managerRemovesOneAndModifiesAnother() {
        store("twice", TWICE_A, "A times 2");
        store("sum", SUM, "two and three");
        Keys keys = new Keys();
        IntentForResult manage = manager(keys);
        FunManActivity manager = start(FunManActivity.class, manage);
        // Rows follow store order, so row 0 is twice.
        FunViewActivity view = view(manager, 0);
        assertEquals("twice", view.m_FunctionName);
        // The viewer has rendered the script into a bitmap.
        assertNotNull(((FunView) view.findViewById(R.id.display)).m_InputLineCopy.GetBitmap()[0]);
        view.findViewById(R.id.buttonRemove).performClick();
        reply(manager, shadowOf(manager).getNextStartedActivityForResult(), view);

        // Remove deletes the entry from the store, and the manager rebuilds its list with one row.
        assertEquals(1, manager.getListView().getCount());
        assertEquals(Arrays.asList("sum"), storedNames(keys.activity));
        view = view(manager, 0);
        view.findViewById(R.id.buttonModify).performClick();
        reply(manager, shadowOf(manager).getNextStartedActivityForResult(), view);
        // Modify makes the manager finish with the index, which the main activity then loads.
        assertTrue(manager.isFinishing());
        reply(keys.activity, manage, manager);

        // After the removal sum is at index 0, and index 0 is what came back, so the display holds
        // SUM.
        assertEquals(SUM, formula(keys));
    }

    @Test
    public void importsFileOpenedWithView() throws Exception {
        Function saved = new Function();
        saved.enter("twice", TWICE_A, "A times 2");
        saved.enter("sum", SUM, "two and three");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "functions.fun");
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        // Written with Function.write, the form that FunAddActivity reads.
        saved.write(out);
        out.close();

        // The main activity is launched by a VIEW intent for the file, as a file opener would do.
        Keys keys = new Keys(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        Intent add = shadowOf(keys.activity).getNextStartedActivity();
        // Other activities started at launch are skipped until the one for FunAddActivity is
        // reached.
        while (!add.getComponent().getClassName().equals(FunAddActivity.class.getName())) {
            add = shadowOf(keys.activity).getNextStartedActivity();
        }
        assertEquals(file.getPath(), add.getStringExtra("filePath"));
        // FunAddActivity imports in onCreate and finishes at once.
        assertTrue(Robolectric.buildActivity(FunAddActivity.class, add).setup().get().isFinishing());

        keys.tap(R.id.twoB);
        IntentForResult save = functionMenu(keys, 1);
        Functiondialog dialog = start(Functiondialog.class, save);
        ((EditText) dialog.findViewById(R.id.functionName)).setText("two");
        dialog.findViewById(R.id.savetoFile).performClick();
        reply(keys.activity, save, dialog);
        // The two imported entries keep their file order, and the newly saved one follows them.
        assertEquals(Arrays.asList("twice", "sum", "two"), storedNames(keys.activity));
    }

    @Test
    public void emptyVariableNameIsIgnored() {
        Keys keys = new Keys().tap(R.id.twoB);
        String before = formula(keys);
        IntentForResult pick = functionMenu(keys, 0);
        HintListActivity list = start(HintListActivity.class, pick);
        // Pressing button_scan with no name typed must leave the formula and the variables
        // unchanged.
        list.findViewById(R.id.button_scan).performClick();
        reply(keys.activity, pick, list);

        assertEquals(before, formula(keys));
        assertEquals(0, keys.activity.m_ValuableArr.m_FunValCount);
    }

    /** Taps the f(x) title key and picks an item of the function menu. */
    private static IntentForResult functionMenu(Keys keys, int item) {
        keys.tap(R.id.funTitleB);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Idling the main looper runs the work posted by the click before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(keys.activity).getNextStartedActivityForResult();
    }

    /** Opens the options menu from the Menu title key and picks the function manager. */
    private static IntentForResult manager(Keys keys) {
        keys.tap(R.id.menuTitleB);
        Menu menu = shadowOf(keys.activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            // The item is found by its title string rather than by an id.
            if (menu.getItem(i).getTitle().equals(keys.activity.getString(R.string.managefun))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        return shadowOf(keys.activity).getNextStartedActivityForResult();
    }

    /** Loads saved function i for editing through the manager's view screen. */
    private static void manageAndModify(Keys keys, int i) {
        IntentForResult manage = manager(keys);
        FunManActivity manager = start(FunManActivity.class, manage);
        FunViewActivity view = view(manager, i);
        view.findViewById(R.id.buttonModify).performClick();
        reply(manager, shadowOf(manager).getNextStartedActivityForResult(), view);
        reply(keys.activity, manage, manager);
    }

    private static FunViewActivity view(FunManActivity manager, int i) {
        shadowOf(manager.getListView()).performItemClick(i);
        // Peek leaves the intent queued, so the caller's later getNextStartedActivityForResult
        // still returns it for reply.
        return start(FunViewActivity.class, shadowOf(manager).peekNextStartedActivityForResult());
    }

    private static <T extends Activity> T start(Class<T> type, IntentForResult started) {
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static void reply(Activity parent, IntentForResult started, Activity child) {
        // Delivers the child's result to the parent's onActivityResult as if the child had
        // finished.
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void store(String name, String script, String descript) {
        // Uses the application context; the tests' new Persist(activity) calls read the same
        // store.
        Persist persist = new Persist(RuntimeEnvironment.getApplication());
        persist.function.enter(name, script, descript);
        persist.save();
    }

    private static List<String> storedNames(Activity activity) {
        List<String> names = new ArrayList<>();
        for (FunctionEntry entry : new Persist(activity).function.mEntries) {
            names.add(entry.getName());
        }
        return names;
    }

    private static List<String> names(Keys keys) {
        // Only the first m_FunValCount slots of the array hold names.
        return Arrays.asList(keys.activity.m_ValuableArr.m_FunValStrArr)
                .subList(0, keys.activity.m_ValuableArr.m_FunValCount);
    }

    private static String formula(Keys keys) {
        // The whole typed expression, in the same text form in which the scripts are stored.
        return ((MyView) keys.activity.findViewById(R.id.display)).m_InputLine.TraverseMakefomulString();
    }
}
