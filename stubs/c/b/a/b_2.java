/*
 * Stand-in for Glide (c.b.a.b_2): b(context) gives the request manager, c() a new request.
 */
package c.b.a;

import android.content.Context;

public class b_2 {
    public static b_2 b(Context context) {
        return new b_2();
    }

    public j c() {
        return new j();
    }
}
