/*
 * Mutable pair of a QMUIQQFaceCompiler.ElementType and the string content that goes with it.
 */
package obvelor;

import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;

public final class ObveLorElement {
    public QMUIQQFaceCompiler.ElementType type;
    public String content;
}
