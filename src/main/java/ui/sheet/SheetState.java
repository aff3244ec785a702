/*
 * Five values passed as the old and new states to SheetCallback.onStateChanged.
 */
package ui.sheet;

public enum SheetState {

    EXPANDED,
    COLLAPSED,
    ANCHORED,
    HIDDEN,
    DRAGGING
}
