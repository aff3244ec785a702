/*
 * Two queries about a view: whether it may be dragged, and its drag flags as an int, given a
 * boolean.
 */
package ui.drag;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface DragCallback {

    boolean canDrag(@NotNull View viewHolder);

    int getDragFlags(@NotNull View viewHolder, boolean b);
}
