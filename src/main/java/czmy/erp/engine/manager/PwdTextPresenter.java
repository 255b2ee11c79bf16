/*
 * Chains a list of one-character EditText boxes into a single code entry. Each box gets a
 * PwdTextWatcher that keeps it at one character and, after every edit, calls textChanged, which
 * moves focus to the next box, or back one when the box was emptied. A key listener on each box
 * catches delete presses in a box of length 0 or 1, so the user can step back even from an already
 * empty box, where delete changes no text. currentPos is shared by all watchers and recomputed
 * from whichever box changed. A character entered in the box at index 7 calls the finished
 * listener instead of moving focus.
 */
package czmy.erp.engine.manager;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import czmy.erp.engine.tools.GloHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PwdTextPresenter{
    private List<EditText> editTextList = new ArrayList<>();
    private int currentPos = 0;//当前的位置
    /**
     * The list is kept by reference, and its order is the focus order used by textChanged.
     */
    public PwdTextPresenter(List<EditText> editTextList) {
        this.editTextList = editTextList;
        init();
    }

    private void init() {
        for (int i = 0; i < editTextList.size(); i++) {
            EditText pwd = editTextList.get(i);
            PwdTextWatcher pwdTextWatcher = new PwdTextWatcher(pwd);
            pwd.addTextChangedListener(pwdTextWatcher);
        }
    }

    public class PwdTextWatcher implements TextWatcher {
        /**
         * Set when the key listener has already cleared the box and moved focus; the
         * afterTextChanged fired by that setText("") sees it, resets it and does nothing else, so
         * focus is not moved twice.
         */
        private boolean pressDel = false;
        private EditText editText;
        private String oldText;
        private String newText;
        public PwdTextWatcher(EditText editText) {
            this.editText = editText;
            init();
        }

        private void init() {
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // A delete press in a box of length 0 or 1 clears it and steps back here,
                    // because delete in an already empty box fires no text change.
                    // Only the key's down event counts, so its up event cannot clear the box that
                    // focus has moved back to.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && !pressDel) {
                        // With more than one character, delete is left to the normal edit path,
                        // which afterTextChanged then handles.
                        if (PwdTextWatcher.this.editText.getText().toString().length() <= 1) {
                            pressDel = true;
                            PwdTextWatcher.this.editText.setText("");
                            textChanged(editText);
                            GloHelper.logD(getClass(),"press del,length<=1");
                        }
                        GloHelper.logD(getClass(),"press del,length>1");
                    }
                    return false;
                }
            });

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Snapshot of the text before the edit, used below to strip the old character when a
            // second one is typed.
            oldText = "" + s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            newText = "" + s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (pressDel) {//已经删完了
                pressDel = false;
            } else {
                int length = newText.length();
                // The box was emptied by an ordinary delete, so focus steps back.
                if (length < 1) {
                    textChanged(editText);
                    GloHelper.logD(getClass(),"length < 1");
                } else if (length > 1) {
                    // Example: the box holds "3" and "5" is typed after it, so newText is "35";
                    // removing the first "3" leaves "5". Pattern.quote makes characters such as
                    // "." match literally. setText re-enters this watcher with length 1, and that
                    // pass calls textChanged to move focus on.
                    newText = newText.replaceFirst(Pattern.quote(oldText), "");
                    editText.setText(newText);
                    editText.setSelection(1);
                    GloHelper.logD(getClass(),"length > 1");
                } else {
                    GloHelper.logD(getClass(),"length = 1");
                    textChanged(editText);
                }
            }
        }
    }

    /**
     * Empty box: focus steps back one, staying at index 0 on the first box. Filled box: focus
     * moves forward one, e.g. a digit in box 2 focuses box 3, except at index 7 or beyond, where
     * finish is called and focus stays.
     */
    private void textChanged(EditText editText) {
        // Focus moves on from the box that changed, which the user may have tapped.
        currentPos = editTextList.indexOf(editText);
        boolean textIsEmpty = TextUtils.isEmpty(editText.getText().toString());
        if (textIsEmpty) {
            if(currentPos>0) {
                currentPos--;
            }
        } else {
            if (currentPos >= 7) {
                if (onfinishedListener != null) {
                    onfinishedListener.finish();
                }
                return;
            }
            currentPos++;
        }
        changePos();
    }

    private void changePos() {
        EditText editText = editTextList.get(currentPos);
        editText.requestFocus();
    }

    /**
     * Callback for when the box at index 7 or beyond receives a character; it is called only if a
     * listener has been set.
     */
    public interface OnfinishedListener{
        void finish();
    }
    private OnfinishedListener onfinishedListener;

    public void setOnfinishedListener(OnfinishedListener onfinishedListener) {
        this.onfinishedListener = onfinishedListener;
    }
}
