package com.baidu.navisdk.ui.widget.recyclerview;

/**
 * The data one card list of the route result page shows (one per planned route: ETA, details and
 * footer cards). Only created so far; the card members come with the card framework's callers.
 */
public class RecyclerViewData {
}
