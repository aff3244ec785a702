/*
 * Listener for a sheet view: slide updates carry a float, and state changes report both the old
 * and the new SheetState.
 */
package ui.sheet;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface SheetCallback {

    void onSlide(@NotNull View sheet, float v);

    void onStateChanged(@NotNull View sheet, @NotNull SheetState oldState, @NotNull SheetState newState);
}
