/*
 * Runs the calculator's main screen. onCreate wires every keypad button to a small listener that
 * edits the expression tree held by the MyView display, and every edit ends in doCommonProcess,
 * which copies, arranges and redraws that tree. The equals key computes on a worker thread and
 * reports back through mHandler, so drawing, dialogs and toasts happen on the thread that owns the
 * views. Expressions with variables are evaluated in rounds: the first press collects the variable
 * names into m_ValuableArr, and each later press moves input to the next variable still lacking a
 * value until all are known. Saved functions, history answers, settings and angle mode move
 * between this screen and other activities through intents, request codes and shared preferences,
 * while static flags on CStringTreeNode carry mode state across all of these paths.
 */
package com.draverio.framecal;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Config;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FrameActivity extends Activity
{

    private static final String LOG_TAG = "Calculator";
    private static final boolean DEBUG = false;
    private static final boolean LOG_ENABLED = DEBUG ? Config.LOGD : Config.LOGV;

    static void log(String msg)
    {

        if (LOG_ENABLED)
        {
        }
    }

    /**
     * The display view. Its m_InputLine is the typed expression tree, m_InputLineCopy is the copy
     * that gets arranged and evaluated, and m_CurInputLine is the node that currently receives key
     * input; every listener in this class edits through these three.
     */
    private MyView mDrawView;
    /**
     * Panel indexes as returned by PanelSwitcher.getCurrentIndex; doCommonProcess compares against
     * ADVANCED_PANEL and slides right when it matches.
     */
    static final int BASIC_PANEL = 0;
    static final int ADVANCED_PANEL = 1;
    private PanelSwitcher mPanelSwitcher;
    private Function m_Function;
    /**
     * Answer history store; CalculateRunnable loads it, appends a new distinct result first-in
     * first-out and saves it straight away.
     */
    private History m_History;
    /**
     * Saved-function store. Code here reloads it before reading entries and saves it after each
     * change, so the list always matches storage.
     */
    private Persist m_Persist;
    private Function m_HisFunction;
    /**
     * Request codes for startActivityForResult. onActivityResult matches REQUEST_MODIFY_WORD,
     * RESULT_SETTINGS, REQUEST_MODIFY_FUNCTION, REQUEST_SAVE_FUNCTION and REQUEST_MODIFY_HISTORY
     * by name.
     */
    private static final int REQUEST_MODIFY_WORD = 1;
    private static final int RESULT_SETTINGS = 4;
    private static final int REQUEST_MODIFY_FUNCTION = 5;
    private static final int REQUEST_MODIFY_HISTORY = 3;
    private static final int REQUEST_SAVE_FUNCTION = 2;

    /**
     * Options menu item ids as offsets from Menu.NONE, which is 0, giving 1, 2, 3, 5 and 6;
     * onOptionsItemSelected switches on the same constants.
     */
    private static final int CMD_MANAGE_FUNCTION = Menu.NONE + 1;
    private static final int CMD_CALCULATOR_SETTING = Menu.NONE + 2;
    private static final int CMD_DRG_SETTING = Menu.NONE + 3;
    private static final int CMD_DISPLAY_SETTING = Menu.NONE + 5;
    private static final int CMD_DISPLAY_HELP = Menu.NONE + 6;

    /**
     * Dialog ids for onCreateDialog. DIALOG2_KEY is the non-cancellable wait dialog that
     * EqualClickListener shows and MessageHandler dismisses while sums or integrals are computed.
     */
    private static final int DIALOG1_KEY = 0;
    private static final int DIALOG2_KEY = 1;
    private static final int DIALOG_SINGLE_CHOICE = 5;

    /**
     * Timer and task for the start-up panel slide. The task runs on the timer's own thread, so it
     * only posts a message and leaves the view work to mHandler.
     */
    TimerTask playTimer;

    Timer timer;
    TimerTask playTimerCenter;

    Timer timerCenter;

    /**
     * Reference width for adjustFontSize: text is scaled by the shorter screen side divided by
     * this value.
     */
    private static final int HVGA_WIDTH_PIXELS = 320;

    /**
     * The activity itself as a Context, so dialogs and preferences built inside the inner listener
     * classes can reach it.
     */
    final Context mContext = this;
    /**
     * Title-bar button that shows the angle mode. Its width also sizes the sigma, integral and
     * differentiate variable buttons when they are revealed.
     */
    ColorButton m_RightTitleButton;

    /**
     * Buttons kept as fields because other code changes them after onCreate: ClearInitial resets
     * their sub-labels and hides the variable buttons, the operator keys reveal them, and
     * onWindowFocusChanged sizes the bracket keys from buttonleftB.
     */
    ColorButton buttonDiff;
    /**
     * True while a saved function loaded from the function manager is being edited, so
     * FunctionSave sends the existing name with actionModify "1" instead of starting a new entry.
     */
    boolean m_FunctionModifyState;
    ColorButton buttonIntegralB;
    ColorButton buttonIntegraleXB;
    ColorButton buttonDifferenciateXB;
    ColorButton buttonSigmaSumB;
    ColorButton buttonSigmaNB;
    ColorButton buttonbranketLeftB, buttonbranketRightB;
    ColorButton buttonabsB;
    ColorButton buttonleftB;

    /**
     * Labels indexed by the angle mode stored under SET_DEG and copied into
     * CStringTreeNode.m_DgreeMode, so stored values 0, 1 and 2 show DEG, RAD and GRAD.
     */
    String[] m_Degree = { "DEG", "RAD", "GRAD" };
    /**
     * Set false when the last main evaluation failed, true after a success and again by
     * ClearInitial.
     */
    boolean m_CalculateState;
    boolean m_CalSanity;
    private static String KEY_SET_DEG = "SET_DEG";

    /**
     * Variable names found in the current expression with their computed values. m_FunValCount is
     * the number of slots in use; names are appended only when not already present, and slot i
     * matches the variable input line mDrawView.m_funVarInputLine[i].
     */
    ValuableArray m_ValuableArr;
    /**
     * Main-line node and cursor position saved when the equals key first switches input to a
     * variable line; they are restored once every variable has a value.
     */
    CStringTreeNode m_SavedInputLine;
    /**
     * The variable line currently taking input. It is non-null only while the equals key waits for
     * a variable value, and the unit keys refuse to type while it is set.
     */
    CStringTreeNode m_SavedInputValuableLine;
    int m_SavedCusorPos;

    /**
     * Index into m_Persist.function.mEntries of the saved function opened for editing, taken from
     * the modActionIdx extra.
     */
    int m_curActionSaveIdx;

    EventListener mListener = new EventListener();

    /**
     * Refreshes the display after any change. The input tree is copied into m_InputLineCopy, the
     * copy is rearranged, both are drawn, and each existing variable line gets the same copy,
     * arrange and draw steps before the cursor position is recalculated. Callers must have stored
     * any new current node in mDrawView.m_CurInputLine first, and it must run on the thread that
     * owns the views, which is why the calculation thread reaches it only through mHandler.
     */
    void doCommonProcess()
    {
        // Every refresh clears equation mode first, including the refresh EqualLongClickListener
        // triggers right after setting the flag.
        CStringTreeNode.m_EquationMode = false;
        // The copy is rebuilt from the typed tree on each refresh, so what is arranged, drawn and
        // later evaluated always matches the current input.
        mDrawView.m_InputLine.TraverseCopyTree(mDrawView.m_InputLineCopy);
        mDrawView.m_InputLineCopy.TraverseArangeTree();
        mDrawView.m_InputLine.TraverseDraw(CStringTreeNode.CURSOR_Y_HEIGHT);
        mDrawView.m_InputLineCopy.TraverseDraw(CStringTreeNode.CURSOR_Y_HEIGHT);
        // Only the first m_FunValCount slots are visited, and a null slot is skipped; slots stay
        // null until the equals key allocates them and after ClearInitial empties them.
        if (m_ValuableArr.m_FunValCount > 0)
        {
            for (int i = 0; i < m_ValuableArr.m_FunValCount; i++)
            {
                if (mDrawView.m_funVarInputLine[i] != null)
                {
                    mDrawView.m_funVarInputLine[i]
                            .TraverseCopyTree(mDrawView.m_funVarInputLineCopy[i]);
                    mDrawView.m_funVarInputLineCopy[i].TraverseArangeTree();
                    mDrawView.m_funVarInputLineCopy[i]
                            .TraverseDraw(CStringTreeNode.CURSOR_Y_HEIGHT);
                }
            }
        }
        mDrawView.CalculateCursor();
        // An edit made while the advanced panel is showing slides the switcher right; the null
        // test covers a layout without a switcher view.
        if (mPanelSwitcher != null
                && mPanelSwitcher.getCurrentIndex() == ADVANCED_PANEL)
        {
            mPanelSwitcher.moveRight();
        }
        // Requests a repaint of the view so the trees drawn above appear on screen.
        mDrawView.invalidate();
    }

    /**
     * Opens HintListActivity listing every name the user may insert and every saved function,
     * unless variable values are being collected. Extras are numbered: varName0 to varName(k-1)
     * with varCount k, and funName/funDescript 0 to n-1 with funCount n, the counts sent as
     * strings. The choice comes back under REQUEST_MODIFY_WORD in onActivityResult.
     */
    public void FunctionVirables()
    {
        if (!mDrawView.m_FunValCalculateState)
        {
            Intent intent = new Intent(this, HintListActivity.class);

            // k numbers the varName extras: X and Y always take slots 0 and 1, then come the names
            // tied to active sum, integral and differentiation, then the registered variables.
            int k = 0;

            intent.putExtra("varName" + k++, "X");
            intent.putExtra("varName" + k++, "Y");
            // These names are offered only while their operator is in use, as tracked by the
            // static flags the sigma, integral and differentiate keys raise and ClearInitial
            // lowers.
            if (CStringTreeNode.m_SigmaValuale)
            {
                intent.putExtra("varName" + k++, "\u039d");
            }
            if (CStringTreeNode.m_IntegraleValue)
            {
                intent.putExtra("varName" + k++, "x");
            }
            if (CStringTreeNode.m_differentiateValue)
            {
                intent.putExtra("varName" + k++, "t");
            }
            // X and Y are skipped here because they already hold slots 0 and 1. Example: with
            // sigma active and registered names X and A, the list is X, Y, the sigma name, A, so
            // varCount is "4".
            for (int i = 0; i < m_ValuableArr.m_FunValCount; i++)
            {
                if ((m_ValuableArr.m_FunValStrArr[i]).compareTo("X") == 0
                        || (m_ValuableArr.m_FunValStrArr[i]).compareTo("Y") == 0)
                {
                    continue;
                }
                intent.putExtra("varName" + k, m_ValuableArr.m_FunValStrArr[i]);
                k++;
            }
            intent.putExtra("varCount", "" + k);

            int funIndex = 0;
            // Saved functions are reloaded so the list reflects storage, then walked with the
            // moveToFirst and moveToNext cursor; with no entries funCount is "0".
            m_Persist.load();
            if (m_Persist.function.moveToFirst())
            {
                m_Persist.function.current().getName();
                do
                {
                    intent.putExtra("funName" + funIndex, m_Persist.function
                            .current().getName());
                    intent.putExtra("funDescript" + funIndex,
                            m_Persist.function.current().getDescript());
                    funIndex++;
                }
                while (m_Persist.function.moveToNext());
            }

            intent.putExtra("funCount", "" + funIndex);

            // The pick arrives in onActivityResult under REQUEST_MODIFY_WORD, where a variable or
            // a saved function is inserted at the cursor.
            startActivityForResult(intent, REQUEST_MODIFY_WORD);
        }
        else
        {
            Toast.makeText(this, "Not allowed !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens Functiondialog to name and describe the current expression. A new entry gets empty
     * fields and actionModify "0"; when a loaded function is being edited, entry
     * m_curActionSaveIdx supplies the name and description and actionModify is "1". Refused while
     * variable values are being entered; the reply is handled under REQUEST_SAVE_FUNCTION in
     * onActivityResult.
     */
    public void FunctionSave()
    {
        if (!mDrawView.m_FunValCalculateState)
        {
            if (!m_FunctionModifyState)
            {
                Intent intent = new Intent(this, Functiondialog.class);
                intent.putExtra("funName", "");
                intent.putExtra("funDescript", "");
                intent.putExtra("actionModify","0");
                startActivityForResult(intent, REQUEST_SAVE_FUNCTION);
            }
            else
            {
                Intent intent = new Intent(this, Functiondialog.class);
                intent.putExtra("funName", m_Persist.function.mEntries.get(m_curActionSaveIdx).getName());
                intent.putExtra("funDescript", m_Persist.function.mEntries.get(m_curActionSaveIdx).getDescript());
                intent.putExtra("actionModify","1");
                startActivityForResult(intent, REQUEST_SAVE_FUNCTION);
            }
        }
        else
        {
            Toast.makeText(this, "Not allowed !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the function manager. Modify state is cleared first, so if nothing is picked
     * FunctionSave stays in new-entry mode; a picked entry is loaded under
     * REQUEST_MODIFY_FUNCTION.
     */
    public void FunctionModify()
    {
        m_FunctionModifyState = false;
        Intent intent = new Intent(this, FunManActivity.class);
        startActivityForResult(intent, REQUEST_MODIFY_FUNCTION);
    }

    /**
     * Shows the function menu; the item order in this array is the position MenuChoiceListener
     * switches on, so position 0 lists names and position 1 saves the expression.
     */
    public void ShowAlertMenu()
    {
        CharSequence[] items = new CharSequence[] { getResources().getString(R.string.menuVarfun),
getResources().getString(R.string.menuSavefun)
};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Function save and selection.");
        builder.setItems(items, new MenuChoiceListener());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Maps the tapped position from ShowAlertMenu to the action at the same position.
     */
    class MenuChoiceListener implements DialogInterface.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(DialogInterface dialog, int item)
        {
            switch (item)
            {
            case 0:
                activity.FunctionVirables();
                break;
            case 1:
                activity.FunctionSave();
                break;
            case 2:
                activity.FunctionModify();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Title menu button; opens the options menu built in onCreateOptionsMenu.
     */
    class OpenMenuClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.openOptionsMenu();
        }
    }

    class AlertMenuClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.ShowAlertMenu();
        }
    }

    /**
     * Turns a stored colour name into a Color constant by exact, case-sensitive match. Any other
     * value, for example "red" in lower case or an unknown name, falls back to Color.BLUE. Used
     * for the three text-colour preferences in onCreate and after the settings screens return.
     */
    int ChangeStringtoColor(String strColor)
    {
        if (strColor.compareTo("BLUE") == 0)
        {
            return Color.BLUE;
        }
        else if (strColor.compareTo("CYAN") == 0)
        {
            return Color.CYAN;
        }
        else if (strColor.compareTo("GRAY") == 0)
        {
            return Color.GRAY;
        }
        else if (strColor.compareTo("GREEN") == 0)
        {
            return Color.GREEN;
        }
        else if (strColor.compareTo("LTGRAY") == 0)
        {
            return Color.LTGRAY;
        }
        else if (strColor.compareTo("MAGENTA") == 0)
        {
            return Color.MAGENTA;
        }
        else if (strColor.compareTo("RED") == 0)
        {
            return Color.RED;
        }
        else if (strColor.compareTo("WHITE") == 0)
        {
            return Color.WHITE;
        }
        else if (strColor.compareTo("YELLOW") == 0)
        {
            return Color.YELLOW;
        }
        else
        {
            return Color.BLUE;
        }
    }

    /**
     * Runs on each focus change, once layout has given the buttons their widths: each bracket key
     * becomes half as wide as the left-arrow key, so a 120 px arrow gives two 60 px brackets.
     * buttonleftB and both bracket fields must already be assigned by onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        int buttonWidth = buttonleftB.getWidth();
        buttonbranketLeftB.setWidth(buttonWidth / 2);
        buttonbranketRightB.setWidth(buttonWidth / 2);
    }

    /**
     * Builds the screen and restores settings in order: title bar, ad, stores, display, every
     * button listener, then angle mode, text style, answer format and unit-conversion positions
     * from preferences. A VIEW intent hands its data path to FunAddActivity; otherwise the first
     * three launches play the panel slide.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);

        // A custom title has to be requested before setContentView, and setFeatureInt can only
        // fill it once the content exists, so these steps must keep this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.main);

        // The banner ad is loaded with a default request as soon as the layout exists.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.custom_title_1);
        m_RightTitleButton = (ColorButton) findViewById(R.id.right_text);

        TextView title1 = (TextView) findViewById(R.id.left_text);
        // If the package lookup fails the version stays empty and the title shows only its static
        // text.
        String versionName = "";
        try
        {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        title1.setText(title1.getText() + versionName);


        // Runs before the rest of setup so the one-time help overlay starts on the very first
        // launch.
        DonotShowHelpSlide();


        m_ValuableArr = new ValuableArray();

        // Saved functions and answer history each get their own store; m_Function and
        // m_HisFunction just point at their function lists.
        m_Persist = new Persist(this);
        m_Function = m_Persist.function;

        m_History = new History(this);
        m_HisFunction = m_History.function;


        mDrawView = (MyView) findViewById(R.id.display);
        // The view gets its back reference before anything is drawn, because later calls such as
        // geDensityDpi go through mDrawView.m_FrameActivity.
        mDrawView.m_FrameActivity = this;
        mPanelSwitcher = (PanelSwitcher) findViewById(R.id.panelswitch);

        mDrawView.m_FrameActivity.geDensityDpi();
        mUnitMan = new UnitConvertManager();
        // Start-up state: the last calculation counts as successful, equation mode is off and no
        // saved function is being edited.
        m_CalculateState = true;
        CStringTreeNode.m_EquationMode = false;
        m_FunctionModifyState = false;

        // Draws the empty input tree and its arranged copy once, so the display has content before
        // the first key press.
        mDrawView.m_InputLine.TraverseDraw(CStringTreeNode.CURSOR_Y_HEIGHT);
        mDrawView.m_InputLine.TraverseCopyTree(mDrawView.m_InputLineCopy);
        mDrawView.m_InputLineCopy.TraverseArangeTree();
        mDrawView.m_InputLineCopy.TraverseDraw(CStringTreeNode.CURSOR_Y_HEIGHT);

        int currentapiVersion = Build.VERSION.SDK_INT;

        ColorButton menuTitle = (ColorButton) findViewById(R.id.menuTitleB);

        // Below API level 11 the title menu button is hidden, though it still gets its listener.
        if (currentapiVersion < Build.VERSION_CODES.HONEYCOMB)
        {
            menuTitle.setVisibility(View.INVISIBLE);
        }
        menuTitle.setOnClickListener(new OpenMenuClickListener());

        ColorButton funButton = (ColorButton) findViewById(R.id.funTitleB);
        funButton.setOnClickListener(new AlertMenuClickListener());

        m_RightTitleButton = (ColorButton) findViewById(R.id.right_text);
        m_RightTitleButton.setOnClickListener(new DegreeButtonClickListener());

        ColorButton ansB = (ColorButton) findViewById(R.id.ansB);
        // The sub-label shows the key's long-press action; the trig keys below follow the same
        // pattern, with a second listener for the long press named on their labels.
        ansB.setSubText("his");
        ansB.setOnLongClickListener(new HistoryLongClickListener());

        // The sum, integral and differentiate variable buttons start hidden; their operator keys
        // reveal them and ClearInitial hides them again.
        buttonSigmaNB = (ColorButton) findViewById(R.id.sigmaNB);
        buttonSigmaNB.setVisibility(View.INVISIBLE);
        buttonSigmaNB.setOnClickListener(new SigmaNClickListener());

        buttonIntegraleXB = (ColorButton) findViewById(R.id.integraleXB);
        buttonIntegraleXB.setVisibility(View.INVISIBLE);
        buttonIntegraleXB.setOnClickListener(new IntegraleXClickListener());

        buttonDifferenciateXB = (ColorButton) findViewById(R.id.differenciateXB);
        buttonDifferenciateXB.setVisibility(View.INVISIBLE);

        buttonDifferenciateXB.setOnClickListener(new DifferenciateXClickListener());

        ColorButton backspaceB = (ColorButton) findViewById(R.id.bsB);
        backspaceB.setOnClickListener(new BackspaceClickListener());
        buttonleftB = (ColorButton) findViewById(R.id.leftB);

        buttonleftB.setOnClickListener(new MoveLeftClickListener());
        ColorButton rightB = (ColorButton) findViewById(R.id.rightB);

        rightB.setOnClickListener(new MoveRightClickListener());
        ColorButton sinB = (ColorButton) findViewById(R.id.sinB);
        sinB.setSubText("sinh");
        sinB.setOnClickListener(new SinClickListener());
        sinB.setOnLongClickListener(new SinhLongClickListener());
        ColorButton cosB = (ColorButton) findViewById(R.id.cosB);
        cosB.setSubText("cosh");
        cosB.setOnClickListener(new CosClickListener());
        cosB.setOnLongClickListener(new CoshLongClickListener());

        ColorButton tanB = (ColorButton) findViewById(R.id.tanB);
        tanB.setSubText("tanh");

        tanB.setOnClickListener(new TanClickListener());
        tanB.setOnLongClickListener(new TanhLongClickListener());

        ColorButton sinRB = (ColorButton) findViewById(R.id.sinRB);
        sinRB.setSubText("sinh\u2212\u00b9");

        sinRB.setOnClickListener(new ArcSinClickListener());
        sinRB.setOnLongClickListener(new ArcSinhLongClickListener());
        ColorButton cosRB = (ColorButton) findViewById(R.id.cosRB);
        cosRB.setSubText("cosh\u2212\u00b9");

        cosRB.setOnClickListener(new ArcCosClickListener());
        cosRB.setOnLongClickListener(new ArcCoshLongClickListener());
        ColorButton tanRB = (ColorButton) findViewById(R.id.tanRB);
        tanRB.setSubText("tanh\u2212\u00b9");

        tanRB.setOnClickListener(new ArcTanClickListener());
        tanRB.setOnLongClickListener(new ArcTanhLongClickListener());
        ColorButton lnB = (ColorButton) findViewById(R.id.lnB);

        lnB.setOnClickListener(new LnClickListener());
        ColorButton eNB = (ColorButton) findViewById(R.id.eNB);

        eNB.setOnClickListener(new EulerClickListener());
        ColorButton logBaseB = (ColorButton) findViewById(R.id.nationalLogBase);

        logBaseB.setOnClickListener(new LogBaseClickListener());
        ColorButton logB = (ColorButton) findViewById(R.id.logB);

        logB.setOnClickListener(new LogClickListener());


        ColorButton leftLogxYB = (ColorButton) findViewById(R.id.logxYB);

        leftLogxYB.setOnClickListener(new LogXYClickListener());


        ColorButton x2B = (ColorButton) findViewById(R.id.squareB);

        x2B.setOnClickListener(new SquareClickListener());
        ColorButton xrB = (ColorButton) findViewById(R.id.reverseXB);

        xrB.setOnClickListener(new ReverseXClickListener());
        ColorButton xPowBB = (ColorButton) findViewById(R.id.squareXyB);

        xPowBB.setOnClickListener(new SquareXyClickListener());
        ColorButton cubeB = (ColorButton) findViewById(R.id.tripleXB);

        cubeB.setOnClickListener(new TripleXClickListener());
        ColorButton root2B = (ColorButton) findViewById(R.id.root);

        root2B.setOnClickListener(new RootClickListener());
        ColorButton nrootB = (ColorButton) findViewById(R.id.nroot);

        nrootB.setOnClickListener(new NRootClickListener());
        ColorButton root3B = (ColorButton) findViewById(R.id.cubeRootB);

        root3B.setOnClickListener(new CubeRootClickListener());
        ColorButton paiB = (ColorButton) findViewById(R.id.paiB);

        paiB.setOnClickListener(new PiClickListener());
        buttonIntegralB = (ColorButton) findViewById(R.id.integralB);
        buttonIntegralB.setOnClickListener(new IntegralClickListener());
        buttonIntegralB
                .setOnLongClickListener(new IntegralLongClickListener());
        ColorButton fractionB = (ColorButton) findViewById(R.id.fractionB);
        // The fraction key draws both fraction styles; a tap enters FUNCTION_FRACTION and a long
        // press FUNCTION_MIXED_FRACTION.
        fractionB.setFractionButton();
        fractionB.setMixedFractionButton();
        fractionB.setOnClickListener(new FractionClickListener());
        fractionB.setOnLongClickListener(new FractionLongClickListener());

        ColorButton sevenB = (ColorButton) findViewById(R.id.sevenB);

        sevenB.setOnClickListener(new SevenClickListener());
        ColorButton eightB = (ColorButton) findViewById(R.id.eightB);

        eightB.setOnClickListener(new EightClickListener());
        ColorButton nineB = (ColorButton) findViewById(R.id.nineB);

        nineB.setOnClickListener(new NineClickListener());
        buttonbranketLeftB = (ColorButton) findViewById(R.id.branketLeftB);
        buttonbranketLeftB.setOnClickListener(new LeftBracketClickListener());
        buttonbranketRightB = (ColorButton) findViewById(R.id.branketRightB);
        buttonbranketRightB.setOnClickListener(new RightBracketClickListener());
        buttonabsB = (ColorButton) findViewById(R.id.absB);
        buttonabsB.setOnClickListener(new AbsClickListener());

        ColorButton fourB = (ColorButton) findViewById(R.id.fourB);

        fourB.setOnClickListener(new FourClickListener());
        ColorButton fiveB = (ColorButton) findViewById(R.id.fiveB);

        fiveB.setOnClickListener(new FiveClickListener());
        ColorButton sixB = (ColorButton) findViewById(R.id.sixB);

        sixB.setOnClickListener(new SixClickListener());
        ColorButton multiplyB = (ColorButton) findViewById(R.id.mulB);

        multiplyB.setOnClickListener(new MultiplyClickListener());
        buttonSigmaSumB = (ColorButton) findViewById(R.id.sigmaSumB);

        buttonSigmaSumB.setOnClickListener(new SigmaSumClickListener());
        buttonSigmaSumB.setOnLongClickListener(new SigmaSumLongClickListener());

        ColorButton divB = (ColorButton) findViewById(R.id.divB);

        // Sub-labels reuse the answer key's text size so all small labels match.
        divB.setSubText("%", ansB.getTextSize());
        divB.setOnClickListener(new PercentClickListener());
        divB.setOnLongClickListener(new PercentLongClickListener());
        ColorButton oneB = (ColorButton) findViewById(R.id.oneB);

        oneB.setSubText("X", ansB.getTextSize());
        oneB.setOnClickListener(new OneClickListener());
        oneB.setOnLongClickListener(new XVariableLongClickListener());
        ColorButton twoB = (ColorButton) findViewById(R.id.twoB);

        twoB.setSubText("Y", ansB.getTextSize());
        twoB.setOnClickListener(new TwoClickListener());
        twoB.setOnLongClickListener(new YVariableLongClickListener());
        ColorButton threeBm = (ColorButton) findViewById(R.id.threeB);
        threeBm.setSubText("Z", ansB.getTextSize());
        threeBm.setOnClickListener(new ThreeClickListener());
        threeBm.setOnLongClickListener(new ZVariableLongClickListener());
        ColorButton plusB = (ColorButton) findViewById(R.id.plusB);
        plusB.setOnClickListener(new PlusClickListener());
        ColorButton minusB = (ColorButton) findViewById(R.id.minusB);
        minusB.setOnClickListener(new MinusClickListener());

        ColorButton dotB = (ColorButton) findViewById(R.id.dotB);

        dotB.setSubText("\u00d710\u207F", ansB.getTextSize());
        dotB.setOnClickListener(new DotClickListener());
        dotB.setOnLongClickListener(new ExpLongClickListener());
        ColorButton reverseB = (ColorButton) findViewById(R.id.reverseFractionB);

        reverseB.setOnClickListener(new ReverseFractionClickListener());
        ColorButton zeroB = (ColorButton) findViewById(R.id.zeroB);

        zeroB.setOnClickListener(new ZeroClickListener());

        // The mode flags are static on CStringTreeNode, so they outlive any single activity
        // instance; they are reset here just as a clear resets them.
        CStringTreeNode.m_SigmaValuale = false;
        CStringTreeNode.m_IntegraleValue = false;
        CStringTreeNode.m_differentiateValue = false;
        CStringTreeNode.m_EquationMode = false;
        CStringTreeNode.m_FinishedCalculate = false;

        ColorButton clrButton = (ColorButton) findViewById(R.id.crlB);
        clrButton.initRed();
        clrButton.setOnClickListener(new ClearClickListener());
        ColorButton equalButton = (ColorButton) findViewById(R.id.eqlB);
        equalButton.setSubText("=", ansB.getTextSize());
        equalButton.initMag();
        equalButton.setOnLongClickListener(new EqualLongClickListener());
        equalButton.setOnClickListener(new EqualClickListener());

        ColorButton facBB = (ColorButton) findViewById(R.id.factoriaB);

        facBB.setOnClickListener(new FactorialClickListener());
        ColorButton perBB = (ColorButton) findViewById(R.id.permuB);

        perBB.setOnClickListener(new PermutationClickListener());
        ColorButton comBB = (ColorButton) findViewById(R.id.commuB);

        comBB.setOnClickListener(new CombinationClickListener());

        ColorButton mmB = (ColorButton) findViewById(R.id.mmB);

        mmB.setOnClickListener(new MillimeterClickListener());
        ColorButton feetB = (ColorButton) findViewById(R.id.feetB);
        feetB.setOnClickListener(new FeetClickListener());
        ColorButton inchB = (ColorButton) findViewById(R.id.inchB);
        inchB.setOnClickListener(new InchClickListener());
        ColorButton sixteenInchFracB = (ColorButton) findViewById(R.id.sixteenInch);

        sixteenInchFracB.setOnClickListener(new SixteenInchClickListener());

        ColorButton unitB = (ColorButton) findViewById(R.id.convB);
        unitB.setSubText("Unit", ansB.getTextSize());
        unitB.setOnClickListener(new UnitConvertClickListener());
        unitB.setOnLongClickListener(new UnitConvertLongClickListener());

        ansB.setOnClickListener(new AnsClickListener());

        // Must run before any clear, because ClearInitial uses buttonDiff, which is assigned
        // there.
        InitThirdPanel();

        // Angle mode lives in the private "PrefName" file as a string index into m_Degree, default
        // "0" for DEG; the stored value must parse as an integer from 0 to 2.
        SharedPreferences prefX = getSharedPreferences("PrefName", Context.MODE_PRIVATE);
        int deg = Integer.valueOf(prefX.getString(KEY_SET_DEG, "0"));
        CStringTreeNode.m_DgreeMode = deg;
        CStringTreeNode.m_DgreeMode = deg;
        m_RightTitleButton.setText(m_Degree[deg]);


        // Display settings come from the default preferences, all stored as strings and parsed
        // with Integer.valueOf, so each must hold an integer; the same reads repeat under
        // RESULT_SETTINGS in onActivityResult.
        SharedPreferences prefDef = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        int fSize = Integer.valueOf(prefDef.getString("textSize", "0"));
        CStringTreeNode.setFontAdjust(mDrawView.m_FrameActivity.geDensityDpi(), fSize);
        CStringTreeNode.SetTextColor(ChangeStringtoColor(prefDef.getString("textColor", "WHITE")));
        CStringTreeNode.SetSepTextColor(ChangeStringtoColor(prefDef.getString("sepTextColor",
                "GRAY")));
        CStringTreeNode.SetNonTextColor(ChangeStringtoColor(prefDef.getString("nonTextColor",
                "WHITE")));
        CStringTreeNode.SetSeparatorType(Integer.valueOf(prefDef.getString("separatorType", "0")));

        int initPanel;
        initPanel = Integer.valueOf(prefDef.getString("initPanelCount", "0"));
        int ansDisplayMode = Integer.valueOf(prefDef.getString("answerType", "0"));
        mDrawView.m_AnswerDisplayMode = ansDisplayMode;

        // Unit-conversion positions default to from 1 and to 0; UnitOkClickListener writes new
        // ones under the same keys.
        mUnitcomFromPos = Integer.valueOf(prefDef.getString("unitConFrom", "1"));
        mUnitcomToPos = Integer.valueOf(prefDef.getString("unitConTo", "0"));

        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW intent carries a file to import, so its path goes to FunAddActivity and the panel
        // slide is skipped.
        if (action.equals(Intent.ACTION_VIEW))
        {
            String path = intent.getData().getPath();
            Intent nintent = new Intent(this, FunAddActivity.class);
            nintent.putExtra("filePath", path);
            startActivity(nintent);
        }
        else
        {
            // For the first few launches, slide the panels to show that they can be switched
            if (initPanel < 3)
            {
                // The launch counter is raised and committed before the slide starts, so launches
                // with stored counts 0, 1 and 2 play it and from the fourth launch on it no longer
                // plays.
                initPanel++;
                SharedPreferences.Editor editor = prefDef.edit();
                String string = initPanel + "";
                editor.putString("initPanelCount", string);
                editor.commit();
                // First tick after 500 ms, then every 1000 ms; MessageHandler slides left on the
                // first tick and cancels the timer on the second.
                timer = new Timer();
                playTimer = new PlayPanelTimerTask();
                timer.schedule(playTimer, 500, 1000);
            }
        }
    }

    /**
     * Shows a popup of sixteenth-inch buttons below the tapped key and gives each button a
     * listener that enters its fraction and then closes this same popup.
     */
    void makeSixteenButton(View sb)
    {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.six_frac_popup, null);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touchable and focusable, with outside touch and a background drawable set, so a touch
        // outside the popup closes it.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(sb);

        Button oneSixteenB = (Button) popupView.findViewById(R.id.oneSixteenB);
        oneSixteenB.setOnClickListener(new OneSixteenClickListener(popupWindow));
        Button twoSixteenB = (Button) popupView.findViewById(R.id.twoSixteenB);
        twoSixteenB.setOnClickListener(new TwoSixteenClickListener(popupWindow));

        Button threeSixteenB = (Button) popupView.findViewById(R.id.threeSixteenB);
        threeSixteenB.setOnClickListener(new ThreeSixteenClickListener(popupWindow));
        Button fourSixteenB = (Button) popupView.findViewById(R.id.fourSixteenB);
        fourSixteenB.setOnClickListener(new FourSixteenClickListener(popupWindow));
        Button fiveSixteenB = (Button) popupView.findViewById(R.id.fiveSixteenB);
        fiveSixteenB.setOnClickListener(new FiveSixteenClickListener(popupWindow));
        Button sixSixteenB = (Button) popupView.findViewById(R.id.sixSixteenB);
        sixSixteenB.setOnClickListener(new SixSixteenClickListener(popupWindow));
        Button sevenSixteenB = (Button) popupView.findViewById(R.id.sevenSixteenB);
        sevenSixteenB.setOnClickListener(new SevenSixteenClickListener(popupWindow));
        Button eightSixteenB = (Button) popupView.findViewById(R.id.eightSixteenB);
        eightSixteenB.setOnClickListener(new EightSixteenClickListener(popupWindow));
        Button nineSixteenB = (Button) popupView.findViewById(R.id.nineSixteenB);
        nineSixteenB.setOnClickListener(new NineSixteenClickListener(popupWindow));

        Button tenSixteenB = (Button) popupView.findViewById(R.id.tenSixteenB);
        tenSixteenB.setOnClickListener(new TenSixteenClickListener(popupWindow));
        Button elevenSixteenB = (Button) popupView.findViewById(R.id.elevenSixteenB);
        elevenSixteenB.setOnClickListener(new ElevenSixteenClickListener(popupWindow));
        Button twelvenSixteenB = (Button) popupView.findViewById(R.id.twelvenSixteenB);
        twelvenSixteenB.setOnClickListener(new TwelveSixteenClickListener(popupWindow));
        Button thirteenSixteenB = (Button) popupView.findViewById(R.id.thirteenSixteenB);
        thirteenSixteenB.setOnClickListener(new ThirteenSixteenClickListener(popupWindow));
        Button forteenSixteenB = (Button) popupView.findViewById(R.id.forteenSixteenB);
        forteenSixteenB.setOnClickListener(new FourteenSixteenClickListener(popupWindow));
        Button fifteenSixteenB = (Button) popupView.findViewById(R.id.fifteenSixteenB);
        fifteenSixteenB.setOnClickListener(new FifteenSixteenClickListener(popupWindow));
        Button sixteenSixteenB = (Button) popupView.findViewById(R.id.sixteenSixteenB);
        sixteenSixteenB.setOnClickListener(new SixteenSixteenClickListener(popupWindow));

    }


    /**
     * Timer task for the start-up panel slide. It runs on the Timer thread, so it only posts
     * MSG_HANDLE_MOVE_SWITCHER and MessageHandler moves the switcher.
     */
    class PlayPanelTimerTask extends TimerTask
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void run()
        {
            activity.mHandler.sendMessage(Message.obtain(activity.mHandler,
                    activity.MSG_HANDLE_MOVE_SWITCHER));
        }
    }

    /**
     * Resets everything tied to the previous expression: static mode flags, operator sub-labels,
     * the three variable buttons, variable-entry state and registered variables, scroll position,
     * answer mode and function-edit state. Callers replace the input tree themselves; this only
     * clears the state around it.
     */
    void ClearInitial()
    {
        CStringTreeNode.m_SigmaValuale = false;
        CStringTreeNode.m_IntegraleValue = false;
        CStringTreeNode.m_differentiateValue = false;
        CStringTreeNode.m_EquationMode = false;
        CStringTreeNode.m_FinishedCalculate = false;

        buttonSigmaSumB.setSubText("");
        buttonIntegralB.setSubText("");
        buttonabsB.setSubText("");
        buttonDiff.setSubText("");
        buttonSigmaNB.setVisibility(View.INVISIBLE);
        buttonIntegraleXB.setVisibility(View.INVISIBLE);
        buttonDifferenciateXB.setVisibility(View.INVISIBLE);
        mDrawView.m_FunValCalculateState = false;
        m_SavedInputValuableLine = null;
        // Variable lines are dropped while the old count is still set, since the loop needs it to
        // know how many slots to clear; the count is zeroed only afterwards.
        for (int i = 0; i < m_ValuableArr.m_FunValCount; i++)
        {
            mDrawView.m_funVarInputLine[i] = null;
        }
        m_ValuableArr.m_FunValCount = 0;
        mDrawView.m_DisplayPosX = 0;
        mDrawView.m_DisplayPosY = 0;
        m_CalculateState = true;
        mDrawView.m_AnswerMode = 0;
        m_FunctionModifyState = false;
    }

    /**
     * Counts occurrences of the marker "<1>" in a saved formula, restarting the search just past
     * each hit. Example: "<1>X</1>+<1>Y</1>" gives 2, and a string with no marker gives 0.
     */
    int GetValuablesCount(String valuAllStr)
    {
        int count = 0;
        int idx = 1;
        String openMark = "<" + idx + ">";
        int openIdx = valuAllStr.indexOf(openMark, 0);
        while (openIdx > -1)
        {
            count++;
            openIdx = valuAllStr.indexOf(openMark, openIdx + openMark.length());
        }
        return count;
    }

    /**
     * Extracts the text between each "<1>" and the following "</1>" in a saved formula and returns
     * the distinct names in order of first appearance. Example: "<1>X</1>*<1>Y</1>+<1>X</1>"
     * yields [X, Y]. The loop stops as soon as either marker is no longer found after the last
     * pair, so a formula without markers gives an empty list.
     */
    List<Object> GetValuablesArr(String valuAllStr)
    {
        List<Object> tStringArr = new ArrayList<Object>();
        int idx = 1;
        String openMark = "<" + idx + ">";
        String closeMark = "</" + idx + ">";
        int openIdx = valuAllStr.indexOf(openMark, 0);
        int closeIdx = valuAllStr.indexOf(closeMark, 0);
        while (openIdx > -1 && closeIdx > -1)
        {
            String varName = valuAllStr.substring(openIdx + openMark.length(), closeIdx);
            // Duplicates are dropped so each variable is registered only once, however often it
            // appears in the formula.
            if (!tStringArr.contains(varName))
            {
                tStringArr.add(varName);
            }
            openIdx = valuAllStr.indexOf(openMark, closeIdx + closeMark.length());
            closeIdx = valuAllStr.indexOf(closeMark, openIdx + openMark.length());
        }
        return tStringArr;
    }

    /**
     * Dispatches replies from the child activities by request code; every branch that changes the
     * input ends in doCommonProcess so the display catches up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        switch (requestCode)
        {
        case REQUEST_MODIFY_WORD:
            if (resultCode == Activity.RESULT_OK)
            {
                // varFunCheck equal to "var" means a name was picked; any other value means a
                // saved function was picked by index.
                String varStrEntered = intent.getStringExtra("varFunCheck");
                int varFunCheck = varStrEntered.compareTo("var");
                if (varFunCheck == 0)
                {
                    String varName = intent.getStringExtra("varName");
                    // An empty name is ignored and nothing is redrawn.
                    if (varName.length() > 0)
                    {
                        // The sum and integral names, and "t" while differentiation is on, go into
                        // their structures through their own insert calls and are not registered;
                        // every other name is registered once in m_ValuableArr and then inserted
                        // with AddVar.
                        if (varName.compareTo("\u039D") == 0)
                        {
                            mDrawView.m_CurInputLine = mDrawView.m_CurInputLine
                                    .AddSigmaN(varName);
                        }
                        else if (varName.compareTo("x") == 0)
                        {
                            mDrawView.m_CurInputLine = mDrawView.m_CurInputLine
                                    .AddinteraleX(varName);
                        }
                        else if (varName.compareTo("t") == 0 && CStringTreeNode.m_differentiateValue)
                        {
                            mDrawView.m_CurInputLine = mDrawView.m_CurInputLine
                                    .AddDifferenciateX(varName);
                        }
                        else
                        {
                            int i = 0;
                            for (i = 0; i < m_ValuableArr.m_FunValCount; i++)
                            {
                                if ((m_ValuableArr.m_FunValStrArr[i])
                                        .compareTo(varName) == 0)
                                {
                                    break;
                                }
                            }
                            // The scan reaches the end only when the name was not found, so i
                            // equal to the count means the name is appended as a new slot.
                            if (i == m_ValuableArr.m_FunValCount)
                            {
                                m_ValuableArr.m_FunValStrArr[m_ValuableArr.m_FunValCount] = varName;
                                m_ValuableArr.m_FunValCount++;
                            }
                            mDrawView.m_CurInputLine = mDrawView.m_CurInputLine
                                    .AddVar(varName);
                        }
                        doCommonProcess();
                    }
                }
                else
                {
                    String funName = intent.getStringExtra("funName");
                    String funScript;
                    // The function is looked up by the returned funIndex, and the funName extra is
                    // replaced by the stored name for that index.
                    int selIdx = Integer.valueOf(intent.getStringExtra("funIndex"));
                    funName = m_Persist.function.mEntries.get(selIdx).getName();
                    funScript = m_Persist.function.mEntries.get(selIdx).getScript();
                    // Every variable named in the function script is registered if new, so the
                    // equals key later asks for its value.
                    List<Object> funStrArr = GetValuablesArr(funScript);
                    for (int iVal = 0; iVal < funStrArr.size(); iVal++)
                    {
                        int i = 0;
                        for (i = 0; i < m_ValuableArr.m_FunValCount; i++)
                        {
                            if ((m_ValuableArr.m_FunValStrArr[i])
                                    .compareTo((String) funStrArr
                                            .get(iVal)) == 0)
                            {
                                break;
                            }
                        }
                        if (i == m_ValuableArr.m_FunValCount)
                        {
                            m_ValuableArr.m_FunValStrArr[m_ValuableArr.m_FunValCount] = (String) funStrArr.get(iVal);
                            m_ValuableArr.m_FunValCount++;
                        }
                    }
                    mDrawView.m_CurInputLine = mDrawView.m_CurInputLine
                            .AddFunction(funName, funStrArr, funScript);
                    doCommonProcess();
                }
            }
            break;
        // The reply from the dialog FunctionSave opens.
        case REQUEST_SAVE_FUNCTION:
            if (resultCode == Activity.RESULT_OK)
            {
                String funName = intent.getStringExtra("funName");
                String funDescript = intent.getStringExtra("funDescript");
                String actionIdx = intent.getStringExtra("actionIndex");

                // What gets saved is the current input tree turned into its formula string, the
                // same form MakeTreeNodeFromStr reads back when the function is edited.
                String funFomula = mDrawView.m_InputLine.TraverseMakefomulString();

                // actionIndex "1" overwrites entry m_curActionSaveIdx; any other value adds a new
                // entry, and a false return from enter means storage is full and only a toast
                // appears.
                m_Persist.load();
                if (actionIdx.compareTo("1") == 0)
                {
                    m_Persist.function.replace(funName, funFomula, funDescript, m_curActionSaveIdx);
                }
                else
                {
                    if (!m_Persist.function.enter(funName, funFomula, funDescript))
                        Toast.makeText(this, "reached max save!!", Toast.LENGTH_SHORT).show();
                }

                m_Persist.save();

                doCommonProcess();
            }
            // Modify state ends whatever the result, so a later save starts a new entry unless a
            // function is loaded again.
            m_FunctionModifyState = false;
            break;

        // The answer string chosen in the history list is typed back into
        // the input one character at a time.
        case REQUEST_MODIFY_HISTORY:
            if (resultCode == Activity.RESULT_OK)
            {
                String ansValue = intent.getStringExtra("ansValue");
                for (int i = 0; i < ansValue.length(); i++)
                {
                    // The suffixes CalculateRunnable appends to unit results become the codes the
                    // inch key and the millimetre key enter, so a unit answer reloads
                    // with its unit; all other characters go in as their own char codes.
                    if (ansValue.charAt(i) == '"')
                    {
                        mDrawView.m_CurInputLine = mDrawView.m_CurInputLine
                                .AddChar(CStringTreeNode.FUNCTION_INCH);
                    }
                    else if (ansValue.charAt(i) == '\u339C')
                    {
                        mDrawView.m_CurInputLine = mDrawView.m_CurInputLine
                                .AddChar(CStringTreeNode.FUNCTION_MM);
                    }
                    else
                    {
                        mDrawView.m_CurInputLine = mDrawView.m_CurInputLine
                                .AddChar(ansValue.charAt(i));
                    }
                }
                doCommonProcess();
            }
            break;

        // Both settings screens return here. The block runs even when they are cancelled, re-reads
        // the same preferences onCreate reads, and resets the answer mode before redrawing.
        case RESULT_SETTINGS:
        {
            SharedPreferences prefDef = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            int fSize = Integer.valueOf(prefDef.getString("textSize", "0"));
            CStringTreeNode.setFontAdjust(mDrawView.m_FrameActivity.geDensityDpi(), fSize);

            CStringTreeNode.SetTextColor(ChangeStringtoColor(prefDef.getString("textColor", "WHITE")));
            CStringTreeNode.SetSepTextColor(ChangeStringtoColor(prefDef.getString("sepTextColor",
                    "GRAY")));
            CStringTreeNode.SetNonTextColor(ChangeStringtoColor(prefDef.getString("nonTextColor",
                    "WHITE")));
            CStringTreeNode.SetSeparatorType(Integer.valueOf(prefDef.getString("separatorType",
                    "0")));

            int ansDisplayMode = Integer.valueOf(prefDef.getString("answerType",
                    "0"));
            mDrawView.m_AnswerDisplayMode = ansDisplayMode;
            mDrawView.m_AnswerMode = 0;
            doCommonProcess();
        }
            break;
        // A function picked in the manager replaces the input: fresh tree, cleared state, then the
        // tree is rebuilt from the saved script, its variables registered and the cursor put at
        // the end. Modify state and m_curActionSaveIdx are set so FunctionSave later overwrites
        // that entry.
        case REQUEST_MODIFY_FUNCTION:
            if (resultCode == Activity.RESULT_OK)
            {
                mDrawView.m_InputLine = new CStringTreeNode();
                mDrawView.m_CurInputLine = mDrawView.m_InputLine;
                // The new tree's first bitmap is set to null and the view takes that same null as
                // its bitmap, so no image of the old tree is kept.
                mDrawView.m_InputLine.GetBitmap()[0] = null;
                mDrawView.m_ViewBitmap = mDrawView.m_InputLine.GetBitmap()[0];
                // ClearInitial runs before modify state is raised, because it clears
                // m_FunctionModifyState itself.
                ClearInitial();
                m_FunctionModifyState = true;
                m_curActionSaveIdx = Integer.valueOf(intent.getStringExtra("modActionIdx"));
                m_Persist.load();
                m_Persist.function.mEntries.get(m_curActionSaveIdx).getName();
                String funFomula = m_Persist.function.mEntries.get(m_curActionSaveIdx).getScript();
                mDrawView.m_InputLine.MakeTreeNodeFromStr(funFomula);
                List<Object> funStrArr = GetValuablesArr(funFomula);
                for (int iVal = 0; iVal < funStrArr.size(); iVal++)
                {
                    int i = 0;
                    for (i = 0; i < m_ValuableArr.m_FunValCount; i++)
                    {
                        if ((m_ValuableArr.m_FunValStrArr[i]).compareTo((String) funStrArr.get(iVal)) == 0)
                        {
                            break;
                        }
                    }
                    if (i == m_ValuableArr.m_FunValCount)
                    {
                        m_ValuableArr.m_FunValStrArr[m_ValuableArr.m_FunValCount] = (String) funStrArr.get(iVal);
                        m_ValuableArr.m_FunValCount++;
                    }
                }
                // The cursor goes to the end of the rebuilt formula so further keys append to it.
                mDrawView.m_InputLine.m_CurLink.CursorPosSetEnd();
                doCommonProcess();
            }
            break;
        default:
            break;
        }
    }


    /**
     * Adds five items with their icons. CMD_MANAGE_FUNCTION opens the function manager.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        menu.add(0, CMD_CALCULATOR_SETTING, 0, R.string.settingCal).setIcon(
                R.drawable.advanced);
        menu.add(0, CMD_DRG_SETTING, 0, R.string.angleType).setIcon(
                R.drawable.degree);

        menu.add(0, CMD_MANAGE_FUNCTION, 0, R.string.managefun).setIcon(
                R.drawable.clear_history);

        menu.add(0, CMD_DISPLAY_SETTING, 0, R.string.setting).setIcon(
                R.drawable.settings);

        menu.add(0, CMD_DISPLAY_HELP, 0, R.string.help).setIcon(
                R.drawable.ic_menu_help);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);


        return true;
    }

    /**
     * Starts the screen for the chosen item. Both settings screens use RESULT_SETTINGS so their
     * changes are applied on return, help starts without expecting a result, and the angle item
     * shows the mode dialog. Every branch then returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case CMD_MANAGE_FUNCTION:
        {
            m_FunctionModifyState = false;
            Intent intent = new Intent(this, FunManActivity.class);
            startActivityForResult(intent, REQUEST_MODIFY_FUNCTION);
        }
            break;
        case CMD_DISPLAY_SETTING:
        {
            Context context = getBaseContext();
            Intent i = new Intent(context, DisplayPrefSettingActivity.class);
            startActivityForResult(i, RESULT_SETTINGS);
        }
            break;
        case CMD_DRG_SETTING:
        {
            // The dialog opens with the stored mode checked; the choice is read only when Ok is
            // tapped.
            SharedPreferences prefX = getSharedPreferences("PrefName", Context.MODE_PRIVATE);

            int savedMode = Integer.valueOf(prefX.getString(KEY_SET_DEG, "0"));
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.angleType);
            builder.setSingleChoiceItems(new String[] { "DEG", "RAD", "GRAD" },
                    savedMode, new AngleChoiceListener()).setPositiveButton("Ok",
                    new AngleOkClickListener());

            builder.show();
        }
            break;
        case CMD_CALCULATOR_SETTING:
        {
            Context context = getBaseContext();
            Intent i = new Intent(context, CalculatorPrefSettingActivity.class);
            startActivityForResult(i, RESULT_SETTINGS);
        }
            break;
        case CMD_DISPLAY_HELP:
        {
            Context context = getBaseContext();
            Intent i = new Intent(context, HelpActivity.class);
            startActivity(i);
        }
            break;
        default:
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Row taps only move the check mark; AngleOkClickListener reads the checked row.
     */
    class AngleChoiceListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int item)
        {
        }
    }

    /**
     * Saves the checked row as SET_DEG, applies it to CStringTreeNode.m_DgreeMode and shows its
     * label: choosing RAD stores "1" and the title button reads RAD.
     */
    class AngleOkClickListener implements DialogInterface.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(DialogInterface dialog, int item)
        {
            AlertDialog d = (AlertDialog) dialog;
            int pos = d.getListView().getCheckedItemPosition();

            SharedPreferences.Editor editor = activity.getSharedPreferences(
                    "PrefName", Context.MODE_PRIVATE).edit();
            editor.putString("SET_DEG", pos + "");
            editor.commit();

            dialog.dismiss();
            CStringTreeNode.m_DgreeMode = pos;
            activity.m_RightTitleButton.setText(activity.m_Degree[pos]);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {

    }


    /**
     * Title-bar angle button; opens the same choice dialog as the angle menu item and saves the
     * choice in the same way.
     */
    class DegreeButtonClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            SharedPreferences prefX = activity.getSharedPreferences(
                    "PrefName", Context.MODE_PRIVATE);

            int savedMode = Integer.valueOf(prefX.getString(KEY_SET_DEG, "0"));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(R.string.angleType);
            builder.setSingleChoiceItems(new String[] { "DEG", "RAD", "GRAD" },
                    savedMode, new DegreeChoiceListener()).setPositiveButton("Ok",
                    new DegreeOkListener());
            builder.show();
        }

        class DegreeOkListener implements DialogInterface.OnClickListener
        {
            /**
             * Reaches the activity through the enclosing listener, since this class is nested one
             * level deeper.
             */
            private final DegreeButtonClickListener owner = DegreeButtonClickListener.this;

            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                AlertDialog d = (AlertDialog) dialog;
                int pos = d.getListView().getCheckedItemPosition();


                SharedPreferences.Editor editor = owner.activity.getSharedPreferences(
                        "PrefName", Context.MODE_PRIVATE).edit();
                editor.putString("SET_DEG", pos + "");
                editor.commit();

                dialog.dismiss();
                CStringTreeNode.m_DgreeMode = pos;
                owner.activity.m_RightTitleButton.setText(owner.activity.m_Degree[pos]);
            }
        }

        class DegreeChoiceListener implements DialogInterface.OnClickListener
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
            }
        }
    }

    /**
     * Long press on the answer key opens the history list; the chosen answer comes back under
     * REQUEST_MODIFY_HISTORY in onActivityResult.
     */
    class HistoryLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            Intent intent = new Intent(v.getContext(), HistoryActivity.class);
            activity.startActivityForResult(intent,
                    REQUEST_MODIFY_HISTORY);
            // This refresh runs at once, before the history screen returns anything.
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Inserts the sum index name at the cursor; the button is visible only after the sum key has
     * been used.
     */
    class SigmaNClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddSigmaN("\u039d");
            activity.doCommonProcess();
        }
    }

    /**
     * Inserts the integration variable; the button is visible only after the integral key has been
     * used.
     */
    class IntegraleXClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddinteraleX("x");
            activity.doCommonProcess();
        }
    }

    /**
     * Inserts the differentiation variable "t"; the button is visible only after the differentiate
     * key has been used.
     */
    class DifferenciateXClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddDifferenciateX("t");
            activity.doCommonProcess();
        }
    }

    /**
     * Deletes at the cursor; EraseChar returns the node that holds the cursor afterwards, which is
     * stored back like the result of every edit.
     */
    class BackspaceClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .EraseChar();
            activity.doCommonProcess();
        }
    }

    /**
     * MOVE_CUR_LEFT moves left and MOVE_CUR_RIGHT moves right; several listeners below repeat these
     * same moves after inserting structures.
     */
    class MoveLeftClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .MoveCursor(CStringTreeNode.MOVE_CUR_LEFT);
            activity.doCommonProcess();
        }
    }

    class MoveRightClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_SIN_0. Every key listener follows this shape: AddChar returns the node that
     * becomes the current input line, the result is stored back into m_CurInputLine so later keys
     * type into it, then doCommonProcess redraws.
     */
    class SinClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_SIN_0);
            activity.doCommonProcess();
        }
    }

    /**
     * Long press enters FUNCTION_SIN_H_0 instead of the tap's FUNCTION_SIN_0.
     */
    class SinhLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_SIN_H_0);
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Tap enters FUNCTION_COS_0.
     */
    class CosClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_COS_0);
            activity.doCommonProcess();
        }
    }

    /**
     * Long press enters FUNCTION_COS_H_0 instead of the tap's FUNCTION_COS_0.
     */
    class CoshLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_COS_H_0);
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Tap enters FUNCTION_TAN_0.
     */
    class TanClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_TAN_0);
            activity.doCommonProcess();
        }
    }

    /**
     * Long press enters FUNCTION_TAN_H_0 instead of the tap's FUNCTION_TAN_0.
     */
    class TanhLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_TAN_H_0);
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Tap enters FUNCTION_SIN_1_0.
     */
    class ArcSinClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_SIN_1_0);
            activity.doCommonProcess();
        }
    }

    /**
     * Long press enters FUNCTION_SIN_H_1_0 instead of the tap's FUNCTION_SIN_1_0.
     */
    class ArcSinhLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_SIN_H_1_0);
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Tap enters FUNCTION_COS_1_0.
     */
    class ArcCosClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_COS_1_0);
            activity.doCommonProcess();
        }
    }

    /**
     * Long press enters FUNCTION_COS_H_1_0 instead of the tap's FUNCTION_COS_1_0.
     */
    class ArcCoshLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_COS_H_1_0);
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Tap enters FUNCTION_TAN_1_0.
     */
    class ArcTanClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_TAN_1_0);
            activity.doCommonProcess();
        }
    }

    /**
     * Long press enters FUNCTION_TAN_H_1_0 instead of the tap's FUNCTION_TAN_1_0.
     */
    class ArcTanhLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_TAN_H_1_0);
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Enters FUNCTION_LN_0.
     */
    class LnClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_LN_0);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_E_n, the same code the x^y key puts in when it replaces a log-base constant.
     */
    class EulerClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_E_n);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_E, which the x^y, reciprocal and cube keys test for in the element before the
     * cursor.
     */
    class LogBaseClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_E);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_LOG_0.
     */
    class LogClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_LOG_0);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_LOG_n_M.
     */
    class LogXYClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_LOG_n_M);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_SQUARE.
     */
    class SquareClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_SQUARE);
            activity.doCommonProcess();
        }
    }

    class ReverseXClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        // Enters a power with the exponent -1, then leaves the exponent again
        @Override
        public void onClick(View v)
        {
            // The first branch applies when the cursor is at the start of its link and the
            // previous link is neither a nested structure nor the code entered by the log-base,
            // pi or right-bracket keys; there the entry is followed by three left
            // moves, otherwise by one right move.
            if (activity.mDrawView.m_CurInputLine.m_CurLink.GetCursorPos() <= 0
                    && (activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetPre() == null ||
                    activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                            .GetInnerTreeNode() == null)
                    && (activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetPre() == null ||
                    activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                            .GetProperty() != CStringTreeNode.FUNCTION_E)
                    && (activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetPre() == null ||
                    activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                            .GetProperty() != CStringTreeNode.FUNCTION_PAI)
                    && (activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetPre() == null ||
                    activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                            .GetProperty() != CStringTreeNode.FUNCTION_PAREN_R))
            {
                // Codes entered: FUNCTION_x_EXP_y as in the x^y key's default, FUNCTION_MINUS,
                // 49 as the 1 key.
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_x_EXP_y);

                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_MINUS);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_LEFT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_LEFT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_LEFT);
            }
            else
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_x_EXP_y);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_MINUS);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
            }
            activity.doCommonProcess();
        }
    }

    class SquareXyClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        /**
         * Enters a power, treating specially what sits just before a cursor at position 0.
         */
        @Override
        public void onClick(View v)
        {
            // A constant there is erased and replaced: FUNCTION_PAI becomes FUNCTION_PAI_n, and
            // FUNCTION_E becomes FUNCTION_E_n, the Euler key's code; any other constant is erased
            // with nothing put in its place.
            if (activity.mDrawView.m_CurInputLine.m_CurLink.GetPre() != null
                    && activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetCursorPos() == 0
                    && activity.mDrawView.m_CurInputLine
                            .IsConstant(activity.mDrawView.m_CurInputLine.m_CurLink
                                    .GetPre().GetProperty()))
            {
                int constCode = activity.mDrawView.m_CurInputLine.m_CurLink
                        .GetPre().GetProperty();
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .EraseChar();
                // A constant right before the cursor is replaced by its power form
                switch (constCode)
                {
                case CStringTreeNode.FUNCTION_PAI:
                    activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                            .AddChar(CStringTreeNode.FUNCTION_PAI_n);
                    break;
                case CStringTreeNode.FUNCTION_E:
                    activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                            .AddChar(CStringTreeNode.FUNCTION_E_n);
                    break;
                default:
                    break;
                }
            }
            else if (activity.mDrawView.m_CurInputLine.m_CurLink.GetPre() != null
                    && activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetCursorPos() == 0
                    && activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                            .GetProperty() == CStringTreeNode.FUNCTION_PAREN_L
                    && activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                            .GetInnerTreeNode() != null)
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_PAREN_n);
            }
            else
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_x_EXP_y);
            }
            activity.doCommonProcess();
        }
    }

    class TripleXClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        // Enters a power with the exponent 3, then leaves the exponent again
        @Override
        public void onClick(View v)
        {
            // Same test as the reciprocal key; it enters FUNCTION_x_EXP_y then 51, the code the 3
            // key enters, then two left moves in the first case or one right move otherwise.
            if (activity.mDrawView.m_CurInputLine.m_CurLink.GetCursorPos() <= 0
                    && (activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetPre() == null ||
                    activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                            .GetInnerTreeNode() == null)
                    && (activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetPre() == null ||
                    activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                            .GetProperty() != CStringTreeNode.FUNCTION_E)
                    && (activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetPre() == null ||
                    activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                            .GetProperty() != CStringTreeNode.FUNCTION_PAI)
                    && (activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetPre() == null ||
                    activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                            .GetProperty() != CStringTreeNode.FUNCTION_PAREN_R))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_x_EXP_y);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(51);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_LEFT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_LEFT);
            }
            else
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_x_EXP_y);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(51);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
            }
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_ROOT.
     */
    class RootClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_ROOT);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_nROOT, which the cube-root key reuses with a fixed index.
     */
    class NRootClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_nROOT);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_nROOT, then 51, the 3 key's code, as index, then moves right once like the
     * right-arrow key.
     */
    class CubeRootClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_nROOT);
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(51);
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_PAI, which the x^y, reciprocal and cube keys test for right before the
     * cursor.
     */
    class PiClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_PAI);
            activity.doCommonProcess();
        }
    }

    /**
     * After FUNCTION_INTEGRATION, the integral flag is raised, which makes FunctionVirables offer
     * "x", makes the equals key show the wait dialog, and reveals the x button sized like the
     * title angle button.
     */
    class IntegralClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_INTEGRATION);
            activity.doCommonProcess();

            CStringTreeNode.m_IntegraleValue = true;

            activity.buttonIntegralB.setSubText("x");
            activity.buttonIntegraleXB.setVisibility(View.VISIBLE);
            activity.buttonIntegraleXB
                    .setWidth(activity.m_RightTitleButton.getWidth());
        }
    }

    /**
     * Long press inserts the integration variable directly, as the x button does.
     */
    class IntegralLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddinteraleX("x");
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * If the cursor is inside a plain text link (TYPE_FUNC_NUMERIC) that holds text and is not at
     * its start, FUNCTION_MUL, the multiply key's code, goes in first so the fraction follows the
     * number as a product; then FUNCTION_FRACTION enters the fraction.
     */
    class FractionClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            if (activity.mDrawView.m_CurInputLine.m_CurLink.GetProperty() == CStringTreeNode.TYPE_FUNC_NUMERIC
                            && activity.mDrawView.m_CurInputLine.m_CurLink
                                    .GetString().length() > 0
                            && activity.mDrawView.m_CurInputLine.m_CurLink.m_cursorPos != 0)
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_MUL);
            }
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_FRACTION);
            activity.doCommonProcess();
        }
    }

    /**
     * Same product rule as a tap, but enters FUNCTION_MIXED_FRACTION for the other fraction style.
     */
    class FractionLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            if (activity.mDrawView.m_CurInputLine.m_CurLink.GetProperty() == CStringTreeNode.TYPE_FUNC_NUMERIC
                    && activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetString().length() > 0
                    && activity.mDrawView.m_CurInputLine.m_CurLink.m_cursorPos != 0)
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_MUL);
            }
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_MIXED_FRACTION);
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Enters code 55; the digit keys 0 to 9 use codes 48 to 57 in that order.
     */
    class SevenClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(55);
            activity.doCommonProcess();
        }
    }

    class EightClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(56);
            activity.doCommonProcess();
        }
    }

    class NineClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(57);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_PAREN_L; the x^y key checks for it before the cursor.
     */
    class LeftBracketClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_PAREN_L);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_PAREN_R; the reciprocal and cube keys check for it before the cursor.
     */
    class RightBracketClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_PAREN_R);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_ABS.
     */
    class AbsClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_ABS);
            activity.doCommonProcess();
        }
    }

    class FourClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(52);
            activity.doCommonProcess();
        }
    }

    class FiveClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(53);
            activity.doCommonProcess();
        }
    }

    class SixClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(54);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_MUL, which the fraction and power-of-ten keys also insert on their own
     * before a number.
     */
    class MultiplyClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_MUL);
            activity.doCommonProcess();
        }
    }

    /**
     * After FUNCTION_SIGMA goes in, the sum flag is raised, which makes FunctionVirables offer the
     * index name, makes the equals key show the wait dialog, and reveals the index button sized
     * like the title angle button.
     */
    class SigmaSumClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_SIGMA);
            activity.doCommonProcess();

            CStringTreeNode.m_SigmaValuale = true;
            activity.buttonSigmaSumB.setSubText("\u039d");
            activity.buttonSigmaNB.setVisibility(View.VISIBLE);
            activity.buttonSigmaNB
                    .setWidth(activity.m_RightTitleButton.getWidth());
        }
    }

    /**
     * Long press inserts the sum index name directly, as the index button does.
     */
    class SigmaSumLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddSigmaN("\u039d");
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Tap enters FUNCTION_DIV.
     */
    class PercentClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_DIV);
            activity.doCommonProcess();
        }
    }

    /**
     * Long press enters FUNCTION_PERCENT instead of the tap's FUNCTION_DIV.
     */
    class PercentLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_PERCENT);
            activity.doCommonProcess();
            return true;
        }
    }

    class OneClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(49);
            activity.doCommonProcess();
        }
    }

    /**
     * Long press on the 1 key registers X as a variable if it is new and inserts it with AddVar;
     * the 2 and 3 keys do the same for Y and Z. The scan leaves i equal to the count only when the
     * name was not found.
     */
    class XVariableLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            int i = 0;
            String locvarStr = "X";
            for (i = 0; i < activity.m_ValuableArr.m_FunValCount; i++)
            {
                if ((activity.m_ValuableArr.m_FunValStrArr[i]).compareTo(locvarStr) == 0)
                {
                    break;
                }
            }
            if (i == activity.m_ValuableArr.m_FunValCount)
            {
                activity.m_ValuableArr.m_FunValStrArr[activity.m_ValuableArr.m_FunValCount] = locvarStr;
                activity.m_ValuableArr.m_FunValCount++;
            }
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddVar(locvarStr);
            activity.doCommonProcess();
            return true;
        }
    }

    class TwoClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(50);
            activity.doCommonProcess();
        }
    }

    class YVariableLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            int i = 0;
            String locvarStr = "Y";
            for (i = 0; i < activity.m_ValuableArr.m_FunValCount; i++)
            {
                if ((activity.m_ValuableArr.m_FunValStrArr[i]).compareTo(locvarStr) == 0)
                {
                    break;
                }
            }
            if (i == activity.m_ValuableArr.m_FunValCount)
            {
                activity.m_ValuableArr.m_FunValStrArr[activity.m_ValuableArr.m_FunValCount] = locvarStr;
                activity.m_ValuableArr.m_FunValCount++;
            }
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddVar(locvarStr);
            activity.doCommonProcess();
            return true;
        }
    }

    class ThreeClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(51);
            activity.doCommonProcess();
        }
    }

    class ZVariableLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            int i = 0;
            String locvarStr = "Z";
            for (i = 0; i < activity.m_ValuableArr.m_FunValCount; i++)
            {
                if ((activity.m_ValuableArr.m_FunValStrArr[i]).compareTo(locvarStr) == 0)
                {
                    break;
                }
            }
            if (i == activity.m_ValuableArr.m_FunValCount)
            {
                activity.m_ValuableArr.m_FunValStrArr[activity.m_ValuableArr.m_FunValCount] = locvarStr;
                activity.m_ValuableArr.m_FunValCount++;
            }
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddVar(locvarStr);
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Enters FUNCTION_PLUS.
     */
    class PlusClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_PLUS);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_MINUS, which the reciprocal key also uses for its exponent.
     */
    class MinusClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_MINUS);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_DOT.
     */
    class DotClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_DOT);
            activity.doCommonProcess();
        }
    }

    class ExpLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        // Enters "x10^", preceded by a multiplication where a value stands before it
        @Override
        public boolean onLongClick(View v)
        {
            // With a previous link, multiply is inserted unless that link is an operator, except
            // an operator link of type TYPE_FUNC_NUMERIC that holds text; with no previous link,
            // multiply goes in when the current link is TYPE_FUNC_NUMERIC with text. Then 49, 48
            // and FUNCTION_x_EXP_y enter one, zero and the power code.
            if (activity.mDrawView.m_CurInputLine.m_CurLink.GetPre() != null)
            {
                if (!activity.mDrawView.m_CurInputLine
                        .IsOperator(activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                                .GetProperty()))
                {
                    activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                            .AddChar(CStringTreeNode.FUNCTION_MUL);
                }
                else if (activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                        .GetProperty() == CStringTreeNode.TYPE_FUNC_NUMERIC
                        && activity.mDrawView.m_CurInputLine.m_CurLink.GetPre()
                                .GetString().length() > 0)
                {
                    activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                            .AddChar(CStringTreeNode.FUNCTION_MUL);
                }
            }
            else if (activity.mDrawView.m_CurInputLine.m_CurLink.GetProperty() == CStringTreeNode.TYPE_FUNC_NUMERIC
                    && activity.mDrawView.m_CurInputLine.m_CurLink
                            .GetString().length() > 0)
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_MUL);
            }
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(49);
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(48);
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_x_EXP_y);
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Enters FUNCTION_REVERSE_FRACTION.
     */
    class ReverseFractionClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_REVERSE_FRACTION);
            activity.doCommonProcess();
        }
    }

    class ZeroClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(48);
            activity.doCommonProcess();
        }
    }

    /**
     * Starts over with fresh input and copy trees and clears all related state; it redraws
     * directly rather than through doCommonProcess, so the panel does not slide and the cursor
     * position is not recalculated.
     */
    class ClearClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_InputLine = new CStringTreeNode();
            activity.mDrawView.m_InputLineCopy = new CStringTreeNode();
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_InputLine;
            // The new tree is started before its bitmap or cursor is read.
            activity.mDrawView.m_InputLine.StartStringTreeNode();
            activity.mDrawView.m_InputLine.GetBitmap()[0] = null;
            activity.mDrawView.m_ViewBitmap = activity.mDrawView.m_InputLine.GetBitmap()[0];

            activity.ClearInitial();

            activity.mDrawView.m_InputLine.TraverseCopyTree(activity.mDrawView.m_InputLineCopy);
            activity.mDrawView.m_InputLineCopy.TraverseArangeTree();
            activity.mDrawView.m_InputLine.TraverseDraw(CStringTreeNode.CURSOR_Y_HEIGHT);
            activity.mDrawView.m_InputLineCopy.TraverseDraw(CStringTreeNode.CURSOR_Y_HEIGHT);
            activity.mDrawView.invalidate();
        }
    }

    /**
     * Turns the input into an equation: the cursor leaves its current link, moves to the end of
     * the last link of the top-level line, and FUNCTION_EQUAL is added there; the stored values of
     * both trees are reset. Refused while variable values are being entered.
     */
    class EqualLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            if (!activity.mDrawView.m_FunValCalculateState)
            {
                activity.mDrawView.m_CurInputLine.m_CurLink.CursorPosReset();
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_InputLine;
                activity.mDrawView.m_CurInputLine.m_CurLink = activity.mDrawView.m_InputLine.m_LineList[0]
                        .GetLastLink(activity.mDrawView.m_InputLine.m_LineList[0]);
                activity.mDrawView.m_CurInputLine.m_CurLink.CursorPosSetEnd();
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_EQUAL);
                CStringTreeNode.m_EquationMode = true;
                activity.mDrawView.m_InputLine.InitCalculatedValue();
                activity.mDrawView.m_InputLineCopy.InitCalculatedValue();
                activity.doCommonProcess();
            }
            else
            {
                Toast.makeText(activity, "Not allowed !!", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    /**
     * Equals key: in equation mode nothing happens; otherwise CalculateRunnable runs on a worker
     * thread, with the wait dialog shown first when a sum or integral is present.
     */
    class EqualClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        /**
         * One round of evaluation. If no variable entry is under way it starts one: copies and
         * arranges the tree, finds its variables, gives each an empty input line and saves the
         * main cursor. Then it walks the variables in order; the first with an empty line becomes
         * the input target and the round ends. When all have values, the main copy is evaluated,
         * formatted, stored as the answer and added to history if different from the last. Every
         * exit posts a message so mHandler redraws on the UI thread.
         */
        class CalculateRunnable implements Runnable
        {
            @Override
            public void run()
            {
                if (!activity.mDrawView.m_FunValCalculateState)
                {
                    activity.mDrawView.m_InputLine.TraverseCopyTree(activity.mDrawView.m_InputLineCopy);
                    activity.mDrawView.m_InputLineCopy.TraverseArangeTree();
                    for (int i = 0; i < activity.m_ValuableArr.m_FunValCount; i++)
                    {
                        activity.mDrawView.m_funVarInputLine[i] = null;
                        activity.mDrawView.m_funVarInputLineCopy[i] = null;
                    }
                    // Old variable lines and values are cleared and the list is rebuilt from what
                    // the arranged copy actually contains, so a name registered earlier but since
                    // erased is dropped.
                    activity.m_ValuableArr.InitValue();
                    activity.m_ValuableArr.m_FunValCount = 0;
                    List<Object> tStringArr = new ArrayList<Object>();

                    activity.mDrawView.m_InputLineCopy.TraverseFindValuable(tStringArr);
                    for (int i = 0; i < tStringArr.size(); i++)
                    {
                        // Slot i here matches line i below, so variable i is typed into
                        // m_funVarInputLine[i] and evaluated from its copy.
                        activity.m_ValuableArr.m_FunValStrArr[i] = (String) tStringArr.get(i);
                        activity.m_ValuableArr.m_FunValCount++;
                    }
                    // From here until every value is known, FunctionVirables, FunctionSave and the
                    // long equals press refuse with "Not allowed !!".
                    activity.mDrawView.m_FunValCalculateState = true;
                    if (activity.m_ValuableArr.m_FunValCount > 0)
                    {
                        for (int i = 0; i < activity.m_ValuableArr.m_FunValCount; i++)
                        {
                            activity.mDrawView.m_funVarInputLine[i] = new CStringTreeNode();
                            activity.mDrawView.m_funVarInputLine[i].StartStringTreeNode();
                            activity.mDrawView.m_funVarInputLine[i].m_CurLink.CursorPosReset();
                            activity.mDrawView.m_funVarInputLineCopy[i] = new CStringTreeNode();
                            activity.mDrawView.m_funVarInputLineCopy[i].StartStringTreeNode();
                            activity.mDrawView.m_funVarInputLineCopy[i].m_CurLink.CursorPosReset();
                        }
                    }
                    // The main line and its cursor position are saved and the cursor hidden, to be
                    // put back once the last variable has a value.
                    activity.m_SavedInputLine = activity.mDrawView.m_CurInputLine;
                    activity.m_SavedCusorPos = activity.mDrawView.m_CurInputLine.m_CurLink.GetCursorPos();
                    activity.mDrawView.m_CurInputLine.m_CurLink.CursorPosReset();
                }

                // i doubles as the loop's result: it reaches m_FunValCount only when every
                // variable was evaluated, and with no variables it already equals the count, so
                // the main calculation runs at once.
                int i = 0;
                boolean calSanitySigUnitVal = true;
                if (activity.m_ValuableArr.m_FunValCount > 0)
                {
                    CStringTreeNode.m_FinishedCalculate = false;
                    for (i = 0; i < activity.m_ValuableArr.m_FunValCount; i++)
                    {
                        // A variable without a value yet: move the input there and wait for it
                        if (((activity.mDrawView.m_funVarInputLineCopy[i].m_LineList[0]
                                .GetProperty() != CStringTreeNode.TYPE_FUNC_NUMERIC) ||
                                (activity.mDrawView.m_funVarInputLineCopy[i].m_LineList[0]
                                        .GetString().length() <= 0))
                                &&
                                (activity.mDrawView.m_funVarInputLineCopy[i].m_LineList[0]
                                        .GetNext() == null))
                        {
                            activity.mDrawView.m_funVarInputLineCopy[i].TraverseDraw(CStringTreeNode.CURSOR_Y_HEIGHT);
                            activity.mDrawView.m_CurInputLine.m_CurLink.CursorPosReset();
                            // Both the current line and m_SavedInputValuableLine point at this
                            // variable's line, so keys type the value there and the unit keys stay
                            // off; the cursor goes to its start.
                            activity.m_SavedInputValuableLine = activity.mDrawView.m_CurInputLine = activity.mDrawView.m_funVarInputLine[i];
                            activity.mDrawView.m_CurInputLine.m_CurLink.CursorPosSetStart();
                            activity.mHandler.sendMessage(Message.obtain(activity.mHandler, activity.MSG_HANDLE_CALCULATED));
                            return;
                        }
                        else
                        {
                            // The limit flag is cleared before each evaluation so the handler's
                            // limit toast reflects only this run.
                            CStringTreeNode.m_ApprochedLimit = false;
                            if (!activity.mDrawView.m_funVarInputLineCopy[i].TraverseCalcurate(
                                    activity.m_ValuableArr, 0))
                            {
                                // On failure the error message is posted, this variable's copy is
                                // redrawn and the loop stops; i stays below the count, so the main
                                // calculation is skipped, entry state stays on for correction, and
                                // the final CALCULATED message is still sent after the error.
                                activity.mHandler.sendMessage(Message.obtain(activity.mHandler, activity.MSG_HANDLE_CALCULATION_ERROR));
                                activity.mDrawView.m_funVarInputLineCopy[i].TraverseDraw(CStringTreeNode.CURSOR_Y_HEIGHT);
                                calSanitySigUnitVal = false;
                                break;
                            }
                        }
                        // The variable's value is stored in m_ValuableArr, which the main
                        // evaluation is given.
                        activity.m_ValuableArr.m_FunValCalculatedValue[i] = activity.mDrawView.m_funVarInputLineCopy[i].GetCalculatedValue();
                        activity.m_ValuableArr.m_IsCalculated[i] = true;
                    }
                }
                if (i == activity.m_ValuableArr.m_FunValCount)
                {
                    // The variable line's cursor is hidden, and the main line and cursor saved at
                    // the start of the round are restored before the main copy is evaluated.
                    activity.mDrawView.m_CurInputLine.m_CurLink.CursorPosReset();
                    activity.mDrawView.m_CurInputLine = activity.m_SavedInputLine;
                    activity.mDrawView.m_CurInputLine.m_CurLink.SetCursorPos(activity.m_SavedCusorPos);
                    CStringTreeNode.m_ApprochedLimit = false;
                    // m_CalculateState records a failed main evaluation; the answer and history
                    // are touched only on success.
                    if (!activity.mDrawView.m_InputLineCopy.TraverseCalcurate(
                            activity.m_ValuableArr, 0) || !calSanitySigUnitVal)
                    {
                        activity.m_CalculateState = false;
                    }
                    else
                    {
                        String tstr = "" + activity.mDrawView.m_InputLineCopy.GetCalculatedValue().valueOf();
                        String calCResult = activity.mDrawView.doubleToString(activity.mDrawView.m_InputLineCopy.GetCalculatedValue().valueOf(), 14, 1);

                        if (activity.mDrawView.m_InputLineCopy.GetCalculatedValue().getUnitType() == 2 ||
                                activity.mDrawView.m_InputLineCopy.GetCalculatedValue().getUnitType() == 3)
                        {
                            calCResult = calCResult + "\"";
                        }
                        else if (activity.mDrawView.m_InputLineCopy.GetCalculatedValue().getUnitType() == 1)
                        {
                            calCResult = calCResult + "\u339C";
                        }
                        // The answer value and its unit type are kept in the static
                        // CStringTreeNode.m_AnswerValue.
                        CStringTreeNode.m_AnswerValue.setValue(activity.mDrawView.m_InputLineCopy.GetCalculatedValue());
                        CStringTreeNode.m_AnswerValue.setUnitType(activity.mDrawView.m_InputLineCopy.GetCalculatedValue().getUnitType());

                        // History only grows when the formatted result differs from the previous
                        // one, so computing 2+3 twice in a row records a single entry.
                        if (activity.m_PrevAnsValue.compareTo(calCResult) != 0)
                        {
                            activity.m_History.load();
                            activity.m_History.function.enterFifo(calCResult, "", "");
                            activity.m_History.save();
                        }
                        activity.m_PrevAnsValue = calCResult;
                        activity.m_CalculateState = true;
                        CStringTreeNode.m_FinishedCalculate = true;
                    }
                    // Success or not, the round ends here: variable entry is switched off and the
                    // answer mode reset.
                    activity.mDrawView.m_FunValCalculateState = false;
                    activity.m_SavedInputValuableLine = null;
                    activity.mDrawView.m_AnswerMode = 0;
                }
                // Also sent after an error or an unfinished round, so the handler always dismisses
                // the wait dialog when one is up and redraws.
                activity.mHandler.sendMessage(Message.obtain(activity.mHandler, activity.MSG_HANDLE_CALCULATED));
            }
        }

        @Override
        public void onClick(View v)
        {
            // The wait dialog is shown on the UI thread before the worker starts; MessageHandler
            // dismisses it under the same flag test.
            if (!CStringTreeNode.m_EquationMode)
            {
                if (CStringTreeNode.m_SigmaValuale || CStringTreeNode.m_IntegraleValue)
                {
                    activity.showDialog(DIALOG2_KEY);
                }

                Runnable cRunnable = new CalculateRunnable();
                new Thread(cRunnable).start();
            }
        }
    }

    /**
     * Enters FUNCTION_FACTORIA.
     */
    class FactorialClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_FACTORIA);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_nPn.
     */
    class PermutationClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_nPn);
            activity.doCommonProcess();
        }
    }

    /**
     * Enters FUNCTION_nCn.
     */
    class CombinationClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_nCn);
            activity.doCommonProcess();
        }
    }

    /**
     * Shows the unit help first unless it was turned off, then enters FUNCTION_MM only when no
     * variable value is being typed.
     */
    class MillimeterClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.ShowHelpDialog();
            if (activity.m_SavedInputValuableLine == null)
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine.AddChar(CStringTreeNode.FUNCTION_MM);
                activity.doCommonProcess();
            }
        }
    }

    /**
     * FUNCTION_FEET goes in only outside variable entry, when the current link has no feet mark
     * yet and the cursor is not after an inch mark. Example: in 5 followed by an inch mark with
     * the cursor after it (cursor 2, mark at 1) the key does nothing.
     */
    class FeetClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.ShowHelpDialog();
            if (activity.m_SavedInputValuableLine == null && activity.mDrawView.m_CurInputLine.m_CurLink.GetString().indexOf("'") < 0)
            {
                int inchpos;
                inchpos = activity.mDrawView.m_CurInputLine.m_CurLink.GetString().indexOf("\"");
                if ((inchpos < 0) || (activity.mDrawView.m_CurInputLine.m_CurLink.m_cursorPos <= inchpos))
                {
                    activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                            .AddChar(CStringTreeNode.FUNCTION_FEET);
                    activity.doCommonProcess();
                }
            }
        }
    }

    /**
     * FUNCTION_INCH goes in only outside variable entry, when the link has no inch mark yet and
     * either has no feet mark or the cursor is past it: in 5'3 with the cursor at 3 and the mark
     * at 1 it is accepted.
     */
    class InchClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.ShowHelpDialog();
            if (activity.m_SavedInputValuableLine == null && activity.mDrawView.m_CurInputLine.m_CurLink.GetString().indexOf("\"") < 0)
            {
                int feetpos;
                feetpos = activity.mDrawView.m_CurInputLine.m_CurLink.GetString().indexOf("'");
                if ((feetpos < 0) || (activity.mDrawView.m_CurInputLine.m_CurLink.m_cursorPos > feetpos))
                {
                    activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                            .AddChar(CStringTreeNode.FUNCTION_INCH);
                    activity.doCommonProcess();
                }
            }
        }
    }

    /**
     * Opens the sixteenths popup, only outside variable entry.
     */
    class SixteenInchClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.ShowHelpDialog();
            if (activity.m_SavedInputValuableLine == null)
            {
                activity.makeSixteenButton(v);
            }
        }
    }

    /**
     * Shows the current answer converted with the saved unit pair, only when the answer has unit
     * type 0. The target index is the first index of the source unit's category plus the saved
     * to-position: a category starting at 4 with to-position 2 gives unit 6. Each text is the
     * unit's format string filled with the number.
     */
    class UnitConvertClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            if (activity.mDrawView.m_InputLineCopy.GetCalculatedValue().getUnitType() == 0)
            {
                int catIdx = activity.mUnitMan.GetCatergoryFirstIdx(activity.mUnitMan.GetCatagory(activity.mUnitcomFromPos));
                int catPos = catIdx + activity.mUnitcomToPos;

                double conVal = activity.mUnitMan.GetConvertedValue(activity.mUnitcomFromPos, catPos, activity.mDrawView.m_InputLineCopy.GetCalculatedValue().valueOf());

                final Dialog dialog = new Dialog(activity.mContext);
                dialog.setContentView(R.layout.unit_con_result_diag);
                dialog.setTitle("Unit conversion..");
                TextView text = (TextView) dialog.findViewById(R.id.TextViewOrg);
                String unitVal = activity.mDrawView.GetNomalAnsStr(activity.mDrawView.m_InputLineCopy.GetCalculatedValue().valueOf());
                String unitFormatStrGet = activity.mUnitMan.GetFormat(activity.mUnitcomFromPos);
                text.setText(String.format(unitFormatStrGet, new Object[] { unitVal }));

                text = (TextView) dialog.findViewById(R.id.TextViewCon);
                String unitConVal = activity.mDrawView.GetNomalAnsStr(conVal);
                unitFormatStrGet = activity.mUnitMan.GetFormat(catPos);
                text.setText(String.format(unitFormatStrGet, new Object[] { unitConVal }));

                dialog.show();
            }
        }
    }

    /**
     * Lets the user pick the unit pair in two spinners, then saves the pair and shows the
     * conversion.
     */
    class UnitConvertLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            final Dialog dialog = new Dialog(activity.mContext);
            dialog.setContentView(R.layout.unit_con_dialog);
            dialog.setTitle("Unit conversion..");

            activity.mSpinnerUnitFrom = (Spinner) dialog.findViewById(R.id.spinnerUnitFrom);
            activity.mSpinnerUnitFrom.setPrompt("Select Unit.");
            activity.mSpinnerUnitTo = (Spinner) dialog.findViewById(R.id.spinnerUnitTo);
            activity.mSpinnerUnitTo.setPrompt("Select Unit.");
            String[] unitName = activity.mUnitMan.GetUnitName();
            // Setting the adapter and selection fires one selection callback; this flag makes that
            // first call keep the saved to-position instead of resetting it.
            activity.mUnitSpinnerFirst = true;

            activity.mSpinnerUnitFrom.setOnItemSelectedListener(new UnitFromSelectedListener());
            ArrayAdapter serviceproviderList = new ArrayAdapter(activity,
                    android.R.layout.simple_spinner_item, unitName);
            serviceproviderList
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            activity.mSpinnerUnitFrom.setAdapter(serviceproviderList);
            activity.mSpinnerUnitFrom.setSelection(activity.mUnitcomFromPos);
            unitName = activity.mUnitMan.GetSubUnitName(activity.mUnitcomFromPos);
            serviceproviderList = new ArrayAdapter(activity,
                    android.R.layout.simple_spinner_item, unitName);
            serviceproviderList
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            activity.mSpinnerUnitTo.setAdapter(serviceproviderList);
            activity.mSpinnerUnitTo.setSelection(activity.mUnitcomToPos);
            Button ok = (Button) dialog.findViewById(R.id.buttonOk);
            ok.setOnClickListener(new UnitOkClickListener(dialog));

            dialog.show();
            return true;
        }

        /**
         * Reloads the to-list for a newly picked source unit and selects its first entry, except
         * on the first call after the dialog opens.
         */
        class UnitFromSelectedListener implements AdapterView.OnItemSelectedListener
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // The first selection comes from setting up the spinner and keeps the saved sub unit
                if (!activity.mUnitSpinnerFirst)
                {
                    String[] unitName = activity.mUnitMan
                            .GetSubUnitName(position);
                    ArrayAdapter serviceproviderList = new ArrayAdapter(
                            activity, android.R.layout.simple_spinner_item,
                            unitName);
                    serviceproviderList
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    activity.mSpinnerUnitTo.setAdapter(serviceproviderList);
                    activity.mSpinnerUnitTo.setSelection(0);
                }
                else
                {
                    activity.mUnitSpinnerFirst = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        }

        /**
         * Saves both positions under unitConFrom and unitConTo, where onCreate reads them, then
         * shows the result as a tap would when the answer has unit type 0.
         */
        class UnitOkClickListener implements View.OnClickListener
        {
            private final Dialog dialog;

            UnitOkClickListener(Dialog d)
            {
                this.dialog = d;
            }

            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                activity.mUnitcomFromPos = activity.mSpinnerUnitFrom.getSelectedItemPosition();
                activity.mUnitcomToPos = activity.mSpinnerUnitTo.getSelectedItemPosition();

                SharedPreferences prefX = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                SharedPreferences.Editor editorX = prefX.edit();
                editorX.putString("unitConFrom", activity.mUnitcomFromPos + "");
                editorX.putString("unitConTo", activity.mUnitcomToPos + "");

                editorX.commit();
                if (activity.mDrawView.m_InputLineCopy.GetCalculatedValue().getUnitType() == 0)
                {
                    int catIdx = activity.mUnitMan.GetCatergoryFirstIdx(activity.mUnitMan.GetCatagory(activity.mUnitcomFromPos));
                    int catPos = catIdx + activity.mUnitcomToPos;

                    double conVal = activity.mUnitMan.GetConvertedValue(activity.mUnitcomFromPos, catPos, activity.mDrawView.m_InputLineCopy.GetCalculatedValue().valueOf());

                    final Dialog resultDialog = new Dialog(activity.mContext);
                    resultDialog.setContentView(R.layout.unit_con_result_diag);
                    resultDialog.setTitle("Unit conversion..");
                    TextView text = (TextView) resultDialog.findViewById(R.id.TextViewOrg);
                    String unitVal = activity.mDrawView.GetNomalAnsStr(activity.mDrawView.m_InputLineCopy.GetCalculatedValue().valueOf());
                    String unitFormatStrGet = activity.mUnitMan.GetFormat(activity.mUnitcomFromPos);
                    text.setText(String.format(unitFormatStrGet, new Object[] { unitVal }));

                    text = (TextView) resultDialog.findViewById(R.id.TextViewCon);
                    String unitConVal = activity.mDrawView.GetNomalAnsStr(conVal);
                    unitFormatStrGet = activity.mUnitMan.GetFormat(catPos);
                    text.setText(String.format(unitFormatStrGet, new Object[] { unitConVal }));

                    resultDialog.show();
                }
            }
        }
    }

    /**
     * Wires the differentiate key; buttonDiff is assigned here and used by ClearInitial.
     */
    void InitThirdPanel()
    {
        buttonDiff = (ColorButton) findViewById(R.id.diffB);
        buttonDiff.setOnClickListener(new DiffClickListener());
        buttonDiff.setOnLongClickListener(new DiffLongClickListener());
    }

    /**
     * After FUNCTION_DEFFERENTIATION is entered, the differentiate flag is raised, which makes
     * FunctionVirables offer "t", and the t button is revealed with the title button's width.
     */
    class DiffClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddChar(CStringTreeNode.FUNCTION_DEFFERENTIATION);
            activity.doCommonProcess();

            CStringTreeNode.m_differentiateValue = true;
            activity.buttonDiff.setSubText("t");
            activity.buttonDifferenciateXB.setVisibility(View.VISIBLE);
            activity.buttonDifferenciateXB.setWidth(activity.m_RightTitleButton.getWidth());
        }
    }

    /**
     * Long press inserts the differentiation variable directly, as the t button does.
     */
    class DiffLongClickListener implements View.OnLongClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public boolean onLongClick(View v)
        {
            activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                    .AddDifferenciateX("t");
            activity.doCommonProcess();
            return true;
        }
    }

    /**
     * Enters FUNCTION_ANSWER. Before a finished calculation it goes in at the cursor; right
     * after one, the input is replaced by a fresh tree holding just the answer.
     */
    class AnsClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            if (!CStringTreeNode.m_FinishedCalculate)
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_ANSWER);
            }
            else
            {
                // After a finished calculation the answer starts a new input line
                activity.mDrawView.m_InputLine = new CStringTreeNode();
                activity.mDrawView.m_InputLineCopy = new CStringTreeNode();
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_InputLine;
                activity.mDrawView.m_InputLine.StartStringTreeNode();
                activity.mDrawView.m_InputLine.GetBitmap()[0] = null;
                activity.mDrawView.m_ViewBitmap = activity.mDrawView.m_InputLine.GetBitmap()[0];
                activity.ClearInitial();
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_ANSWER);
            }
            activity.doCommonProcess();
        }
    }

    /**
     * Unit-conversion state: the manager, the two spinners of the open dialog, and the saved from
     * and to positions; the to-position counts from the first unit of the source unit's category.
     */
    UnitConvertManager mUnitMan;
    Spinner mSpinnerUnitFrom;
    Spinner mSpinnerUnitTo;

    int mUnitcomFromPos;
    int mUnitcomToPos;
    boolean mUnitSpinnerFirst = true;

    /**
     * Each sixteenths listener closes its popup, then, if CheckAcceptableInput accepts
     * FUNCTION_SIXTEEN_FRACTION, enters it, the numerator digits, a right move, the denominator
     * digits and another right move. Here: 1 over 16, using the 1 and 6 key codes 49 and 54.
     */
    class OneSixteenClickListener implements View.OnClickListener
    {

        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        OneSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();
            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(54);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Even sixteenths are entered reduced: this one as 1 over 8 (codes 49 and 56).
     */
    class TwoSixteenClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        TwoSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();
            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(56);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered as 3 over 16.
     */
    class ThreeSixteenClickListener implements View.OnClickListener
    {

        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        ThreeSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();
            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(51);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(54);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered reduced as 1 over 4 (codes 49 and 52).
     */
    class FourSixteenClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        FourSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();
            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(52);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered as 5 over 16.
     */
    class FiveSixteenClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        FiveSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(53);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(54);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }

        }

    }

    /**
     * Entered reduced as 3 over 8 (codes 51 and 56).
     */
    class SixSixteenClickListener implements View.OnClickListener
    {

        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        SixSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(51);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(56);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered as 7 over 16.
     */
    class SevenSixteenClickListener implements View.OnClickListener
    {

        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        SevenSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(55);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(54);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered reduced as 1 over 2 (codes 49 and 50).
     */
    class EightSixteenClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        EightSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();


            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(50);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }


        }

    }

    /**
     * Entered as 9 over 16.
     */
    class NineSixteenClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        NineSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(57);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(54);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered reduced as 5 over 8 (codes 53 and 56).
     */
    class TenSixteenClickListener implements View.OnClickListener
    {

        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        TenSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(53);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(56);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered as 11 over 16, two digit codes 49 in the numerator.
     */
    class ElevenSixteenClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        ElevenSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(54);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered reduced as 3 over 4 (codes 51 and 52).
     */
    class TwelveSixteenClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        TwelveSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(51);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(52);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered as 13 over 16.
     */
    class ThirteenSixteenClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        ThirteenSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(51);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(54);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered reduced as 7 over 8 (codes 55 and 56).
     */
    class FourteenSixteenClickListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        FourteenSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(55);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(56);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Entered as 15 over 16.
     */
    class FifteenSixteenClickListener implements View.OnClickListener
    {

        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        FifteenSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(53);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(49);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(54);
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .MoveCursor(CStringTreeNode.MOVE_CUR_RIGHT);

                activity.doCommonProcess();
            }

        }

    }

    /**
     * Enters only FUNCTION_SIXTEEN_FRACTION, with no numerator or denominator typed after it.
     */
    class SixteenSixteenClickListener implements View.OnClickListener
    {

        private final FrameActivity activity = FrameActivity.this;
        private final PopupWindow popupWindow;

        SixteenSixteenClickListener(PopupWindow popupWindow)
        {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            popupWindow.dismiss();

            if (activity.mDrawView.m_CurInputLine.CheckAcceptableInput(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION))
            {
                activity.mDrawView.m_CurInputLine = activity.mDrawView.m_CurInputLine
                        .AddChar(CStringTreeNode.FUNCTION_SIXTEEN_FRACTION);

                activity.doCommonProcess();
            }
        }

    }

    /**
     * Closes the help dialog it was given.
     */
    class HelpDialogDismissListener implements View.OnClickListener
    {
        private final Dialog resDialog;

        HelpDialogDismissListener(Dialog resOwner)
        {
            this.resDialog = resOwner;
        }

        @Override
        public void onClick(View v)
        {
            resDialog.dismiss();
        }
    }

    /**
     * Checking the box stores donotShowHelp "1"; unchecking writes nothing, so once set the help
     * stays off.
     */
    class DoNotShowHelpCheckListener implements View.OnClickListener
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void onClick(View v)
        {
            if (((CheckBox) v).isChecked())
            {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.mContext).edit();
                editor.putString("donotShowHelp", 1 + "");
                editor.commit();
            }
        }
    }

    /**
     * Shows the unit help dialog from the unit keys unless donotShowHelp holds a nonzero value;
     * the dialog is shown first so its button and checkbox can be looked up and wired.
     */
    void ShowHelpDialog()
    {
        SharedPreferences prefX = PreferenceManager.getDefaultSharedPreferences(mContext);
        int iDoNotShowHelp = Integer.valueOf(prefX.getString("donotShowHelp", "0"));
        if (iDoNotShowHelp == 0)
        {
            final Dialog dialog = new Dialog(mContext);
            dialog.setContentView(R.layout.help_dialog);
            dialog.setTitle(R.string.helpHowTo);

            dialog.show();
            Button ok = (Button) dialog.findViewById(R.id.button_donot_show);
            ok.setOnClickListener(new HelpDialogDismissListener(dialog));
            CheckBox checkShow = (CheckBox) dialog.findViewById(R.id.checkBoxDonotShow);
            checkShow.setOnClickListener(new DoNotShowHelpCheckListener());
        }
    }


    /**
     * Message codes shared by the calculation thread, the slide timer and MessageHandler.
     */
    final int MSG_HANDLE_CALCULATED = 1;
    final int MSG_HANDLE_CALCULATION_ERROR = 2;
    final int MSG_HANDLE_MOVE_SWITCHER = 3;
    final int MSG_HANDLE_SAVE_FUNCTION = 5;

    /**
     * Formatted last answer; CalculateRunnable compares against it so a repeated result is not
     * added to history again.
     */
    String m_PrevAnsValue = "0";

    /**
     * Created along with the activity, so it handles messages on the thread that created it, where
     * view work is allowed.
     */
    private Handler mHandler = new MessageHandler();

    /**
     * Stays 0 until the start-up slide has moved left once.
     */
    int m_PlayPanalState = 0;

    /**
     * Runs on the UI thread the work posted by the calculation thread and the slide timer: redraw
     * after a calculation, error toast, and panel slide steps. The wait dialog is dismissed under
     * the same sum-or-integral test EqualClickListener used to show it.
     */
    class MessageHandler extends Handler
    {
        private final FrameActivity activity = FrameActivity.this;

        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == activity.MSG_HANDLE_CALCULATED)
            {
                if (CStringTreeNode.m_SigmaValuale || CStringTreeNode.m_IntegraleValue)
                {
                    activity.dismissDialog(DIALOG2_KEY);
                    if (CStringTreeNode.m_ApprochedLimit)
                    {
                        Toast.makeText(activity, "Arrived max evaluation !",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                activity.doCommonProcess();
            }
            else if (msg.what == activity.MSG_HANDLE_CALCULATION_ERROR)
            {
                if (CStringTreeNode.m_SigmaValuale || CStringTreeNode.m_IntegraleValue)
                {
                    activity.dismissDialog(DIALOG2_KEY);
                }
                Toast.makeText(activity, "Error !", Toast.LENGTH_SHORT).show();
                activity.doCommonProcess();
            }
            else if (msg.what == activity.MSG_HANDLE_MOVE_SWITCHER)
            {
                // The first tick slides left; the next cancels the timer and slides back right, so
                // the demonstration runs once.
                if (m_PlayPanalState == 0)
                {
                    m_PlayPanalState = 1;
                    activity.mPanelSwitcher.moveLeft();
                }
                else
                {
                    activity.timer.cancel();
                    activity.mPanelSwitcher.moveRight();
                }
            }
            else if (msg.what == activity.MSG_HANDLE_SAVE_FUNCTION)
            {
                Intent intent = new Intent(activity.getBaseContext(), FunAddActivity.class);
                activity.startActivityForResult(intent, REQUEST_SAVE_FUNCTION);
            }
        }
    }

    /**
     * Builds dialogs for showDialog. DIALOG2_KEY is the non-cancellable wait dialog, so the user
     * cannot close it while the worker runs.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog;
        switch (id)
        {
        case (DIALOG1_KEY):
            ProgressDialog d = new ProgressDialog(this);
            d.setTitle("Indeterminate");
            d.setMessage("Please wait while loading...");
            d.setIndeterminate(true);
            d.setCancelable(true);
            dialog = d;
            break;

        case DIALOG2_KEY:
            ProgressDialog dd = new ProgressDialog(this);
            dd.setMessage("Please wait ...");
            dd.setIndeterminate(true);
            dd.setCancelable(false);
            dialog = dd;
            break;

        default:
            dialog = null;
        }
        return dialog;
    }

    /**
     * Scales the text by the shorter screen side over 320 pixels, in raw pixels (unit 0): on a 480
     * by 800 screen 480/320 gives 1.5, so 20 px text becomes 30 px.
     */
    public void adjustFontSize(TextView mCalcDisplay)
    {
        Display d;
        d = this.getWindowManager().getDefaultDisplay();
        mCalcDisplay.setTextSize(0,
                mCalcDisplay.getTextSize()
                        * ((float) Math.min(d.getWidth(), d.getHeight()) / HVGA_WIDTH_PIXELS));
    }

    /**
     * Screen density in dots per inch, passed with the text-size setting to
     * CStringTreeNode.setFontAdjust.
     */
    public int geDensityDpi()
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.densityDpi;
    }

    /**
     * Starts the transparent help overlay on the first launch only; the flag is committed before
     * the start, so the overlay is not shown again even if it is closed at once.
     */
    void DonotShowHelpSlide()
    {
        SharedPreferences prefX = PreferenceManager.getDefaultSharedPreferences(mContext);
        int iDoNotShowHelp = Integer.valueOf(prefX.getString("donotShowHelpSlide", "0"));
        if (iDoNotShowHelp == 0)
        {
            SharedPreferences.Editor editor = prefX.edit();
            editor.putString("donotShowHelpSlide", 1 + "");
            editor.commit();
            Intent intent = new Intent(this, HelpTansparentActivity.class);
            startActivity(intent);
        }
    }
}
