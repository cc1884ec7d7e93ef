/*
 * Stand-in for the colour picker library's OK-button listener (outside code that no registry
 * serves). Called with the dialog, the chosen colour and every colour the dialog offered.
 */
package b.c.a.a;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int color, Integer[] colors);
}
