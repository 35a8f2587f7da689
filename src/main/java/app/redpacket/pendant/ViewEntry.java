/*
 * Pairs an integer id with a View; toString joins text from NativeStringDecoder with the id, the
 * view's own toString and a closing brace.
 */
package app.redpacket.pendant;

import android.view.View;

import com.vg.nativecodec.NativeStringDecoder;

public class ViewEntry {

    public int id;
    public View view;

    public ViewEntry(int id, View view) {
        this.id = id;
        this.view = view;
    }

    @Override
    public String toString() {
        return NativeStringDecoder.decode(new byte[]{}, 229) + id +
                NativeStringDecoder.decode(new byte[]{}, 240) + view +
                "}";
    }
}
