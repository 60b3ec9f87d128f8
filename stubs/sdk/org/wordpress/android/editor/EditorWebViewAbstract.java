// Stand-in for the WordPress editor's EditorWebViewAbstract: the editor's WebView, as a plain WebView
// that a layout can hold.
package org.wordpress.android.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EditorWebViewAbstract extends WebView {

    public EditorWebViewAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
