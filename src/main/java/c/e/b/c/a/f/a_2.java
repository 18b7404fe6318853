package c.e.b.c.a.f;

import android.content.Context;
import android.os.Process;

import com.common.text.util.FragmentUtil;

public final class a_2 {
    /**
     * Calling getPackageName throws NullPointerException on a null context; the instance keeps no
     * state.
     */
    public a_2(Context context) {
        context.getPackageName();
    }

    // Builds the process tag once per class load; the result is not kept.
    static {
        String message = FragmentUtil.build(39, "UID: [", Process.myUid(), "]  PID: [", Process.myPid()).append("] ").toString();
        if ("SplitInstallInfoProvider".length() != 0) {
            message.concat("SplitInstallInfoProvider");
        } else {
            new String(message);
        }
    }
}
