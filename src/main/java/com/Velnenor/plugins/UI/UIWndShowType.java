/*
 * How UIWnd.show brings a window in: at once, dropping, or scaling.
 */
package com.Velnenor.plugins.UI;

public enum UIWndShowType {
	SHOW_TYPE_NONE,
	SHOW_TYPE_DROP,
	SHOW_TYPE_SCALE,
}
