/*
 * Declares a single-method callback that is handed a CommentInputField through onComplete.
 */
package app.tasks;

public interface OnCompleteListener {

  void onComplete(CommentInputField task);
}
