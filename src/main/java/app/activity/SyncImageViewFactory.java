/*
 * A view factory that builds the standard HTML views and switches every ImageView to synchronous
 * loading, so images load while the document is laid out and not on a background thread.
 * ClickableHtmlEditorKit returns this factory only when its useCustomFactory flag is true.
 */
package app.activity;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

// makes image views load their images synchronously

class SyncImageViewFactory extends HTMLEditorKit.HTMLFactory {

    private final ClickableHtmlEditorKit kit;

    SyncImageViewFactory(ClickableHtmlEditorKit kit) {
        this.kit = kit;
    }

    public View create(Element e) {
        View v = super.create(e);
        // super.create can return null, which is passed through unchanged.
        if(v != null && v instanceof ImageView){
            ((ImageView) v).setLoadsSynchronously(true);
        }
        return v;       
    }
}
