/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): the text of the loading rows.
 */
package com.handmark.pulltorefresh.library;

/**
 * Lacks the library's other setters.
 */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);
}
