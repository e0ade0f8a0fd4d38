// Stand-in for the AIDE IDE's log bridge (adrt.ADRTLogCatReader), which belongs to the AIDE host
// program and is not part of this project. It does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader
{
    public static void onContext(Context context, String idePackage)
    {
    }
}
