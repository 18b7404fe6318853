/*
 * Stand-in for Glide's RequestBuilder (c.b.a.j): G is the model (a File), M whether it is set;
 * a(view) decodes the file into the ImageView.
 */
package c.b.a;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class j {
    public Object G;
    public boolean M;

    public void a(ImageView view) {
        if (M) {
            view.setImageBitmap(BitmapFactory.decodeFile(((File) G).getPath()));
        }
    }
}
