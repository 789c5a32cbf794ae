/*
 * Shows a bottom-anchored comment box with the soft keyboard, keeps track of what the comment
 * replies to, and hands the trimmed text to a send listener. The constructor stores the context,
 * builds the views and their listeners in initViews, then configures the window. setVideoId,
 * setComment or reset fill the reply fields before show. The confirm button passes those fields
 * back unchanged along with the message. A layout listener watches the visible frame so the dialog
 * closes itself once the keyboard goes away, and dismiss resets the stored keyboard height for the
 * next showing.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dc.drink.model.Comment;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AppCompatDialog;

public class CommentInputDialog extends AppCompatDialog {

    public CommentInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context must be stored before initViews, which reads it to get the input method
        // service and later to load colours, strings and hints.
        this.context = context;
        getWindow().setWindowAnimations(R.style.showPopupAnimation);
        // Views are built before the window is configured; initWindow only changes window
        // attributes and the soft input mode.
        initViews();
        initWindow();
    }

    //////////////////////// variable ///////////////////////
    public EditText inputEditText;
    public  InputMethodManager inputMethodManager;
    public TextView confirmButton;
    public LinearLayout outsideView;
    /**
     * Called without a null check when non-empty text is confirmed, so it must be set through
     * setOnTextSendListener before the user can press the confirm button.
     */
    public OnTextSendListener sendListener;
    /**
     * Last measured gap between the root view's height and the bottom of the visible frame; a
     * positive value means the keyboard was seen open.
     */
    public int keyboardHeight = 0;
    public Context context;
    public TextView countText;
    /**
     * Not enforced by the edit field: typing past it only turns the counter red, and the confirm
     * and done actions refuse text longer than this.
     */
    public int maxLength = 200;
    /**
     * Reply context sent back with each message; for a top-level comment the setters below leave
     * these as empty strings rather than null.
     */
    public String videoId = "";
    public String replyToId = "";
    public String commentId = "";
    public String nickname = "";
    public String userId = "";
    /**
     * Caller-supplied index returned untouched in onTextSend; setVideoId leaves it as it was,
     * while setComment and reset overwrite it.
     */
    public int position = 0;

    ////////////////////// interface ////////////////////////
    public interface OnTextSendListener {
        /**
         * Receives the trimmed message together with the reply fields as they stood when confirm
         * was pressed.
         */
        void onTextSend(String videoId, String replyTo, String commentId, String msg, String nickname, String userId, int position);
    }


    /////////////////////// public function /////////////////
    @SuppressLint("SetTextI18n")
    public void setMaxLength(int maxNumber){
        // The counter text and colour only pick up the new limit on the next text change.
        this.maxLength = maxNumber;
    }

    public void setInputHint(String text){
        inputEditText.setHint(text);
    }

    public void setConfirmText(String text){
        confirmButton.setText(text);
    }

    //////////////////////// private function ////////////////
    private void initViews() {
        setContentView(R.layout.dialog_input_text_msg);
        inputEditText = findViewById(R.id.et_input_message);
        countText = findViewById(R.id.tvNum);
        RelativeLayout rldlgview = findViewById(R.id.rl_inputdlg_view);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts untrimmed characters. For example, with the default limit of
                // 200, 201 typed characters read 201/200 in red, while exactly 200 stays in the
                // low colour.
                getCountText().setText(s.length()+"/"+getMaxLength());
                if (s.length()>getMaxLength()) {
                    getCountText().setTextColor(peekContext().getResources().getColor(R.color.home_red));
                } else {
                    getCountText().setTextColor(peekContext().getResources().getColor(R.color.color_text_low));
                }
                // An empty field disables the confirm button, though text made only of spaces
                // keeps it enabled and is caught by the empty check on confirm.
                if(s.length()==0){
                    getConfirmButton().setEnabled(false);
                }else{
                    getConfirmButton().setEnabled(true);
                }
            }
        });

        confirmButton = findViewById(R.id.confirm_btn);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmButton.setOnClickListener(view -> {
            // Length checks here use the trimmed text, so leading and trailing spaces do not count
            // against the limit.
            String msg = getInputEditText().getText().toString().trim();
            // Overlong text returns before the field is cleared at the end, so the user keeps the
            // text and can shorten it.
            if (msg.length()>getMaxLength()) {
                Toast.makeText(peekContext(),
                        String.format(peekContext().getResources().getString(R.string.text_comment_overflow),getMaxLength()),Toast.LENGTH_LONG).show();
                return;
            }
            // Only non-empty trimmed text reaches the listener, and the reply fields are read from
            // the dialog at this moment.
            if (!TextUtils.isEmpty(msg)) {
                getSendListener().onTextSend(getVideoId(), getReplyToId(), getCommentId(), msg, getNickname(), getUserId(),
                        getPosition());

                getInputMethodManager().showSoftInput(getInputEditText(), InputMethodManager.SHOW_FORCED);
                getInputMethodManager().hideSoftInputFromWindow(getInputEditText().getWindowToken(), 0);
                getInputEditText().setText("");
                dismiss();
            } else {
                Toast.makeText(peekContext(), peekContext().getResources().getString(R.string.text_input_content), Toast.LENGTH_LONG).show();
            }

            // Runs after both the sent case and the empty case, leaving the field empty for the
            // next opening.
            getInputEditText().setText(null);
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the confirm button, these actions never call the send listener. Valid
                // text only closes the keyboard and dismisses, overlong or empty text shows the
                // same toasts as confirm, and the length here is untrimmed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case 66: {
                        if (getInputEditText().getText().length() > getMaxLength()) {
                            Toast.makeText(peekContext(),
                                    String.format(peekContext().getResources().getString(R.string.text_comment_overflow),getMaxLength()),Toast.LENGTH_LONG).show();
                        } else {
                            if (getInputEditText().getText().length() > 0) {
                                getInputMethodManager().hideSoftInputFromWindow(getInputEditText().getWindowToken(), 0);
                                dismiss();
                            } else {
                                Toast.makeText(peekContext(), peekContext().getResources().getString(R.string.text_input_content), Toast.LENGTH_LONG).show();
                            }
                        }
                        // Returning true marks the action as handled, so the editor does not run
                        // its own handling for it.
                        return true;
                    }
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                    default:
                        return false;
                }
            }
        });

        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets every key reach the edit field's normal handling.
                return false;
            }
        });

        outsideView = findViewById(R.id.rl_outside_view);

        // 监听键盘高度的改变
        rldlgview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                // The visible frame shrinks while the keyboard covers the window, so the
                // difference approximates the keyboard height: a root height of 2000 with a
                // visible bottom of 1200 gives 800.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;

                // the keyboard was open and has now been closed
                if (heightDifference <= 0 && getKeyboardHeight() > 0) {
                    getInputMethodManager().hideSoftInputFromWindow(getInputEditText().getWindowToken(), 0);
                    dismiss();
                }
                // Stored even after a dismiss, so the next pass compares against this one; with
                // 800 stored, a later pass where the bottom returns to 2000 gives 0 and closes the
                // dialog.
                setKeyboardHeight(heightDifference);
            }
        });
        // 点击返回键 退出
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts on the first back event of a press; returning false still lets the dialog
                // run its own back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    getInputMethodManager().hideSoftInputFromWindow(getInputEditText().getWindowToken(), 0);
                    dismiss();
                }
                return false;
            }
        });
    }

    private void initWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        // Asks for the keyboard when the window gains focus; show prepares for this by focusing
        // the edit field first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        this.sendListener = listener;
    }

    ////////////////////////// Override ////////////////////////
    @Override
    public void dismiss() {
        super.dismiss();
        // Resets after super.dismiss so that a dialog closed by the back key or by confirm, while
        // the stored height is still positive, starts its next showing at zero. Otherwise the
        // first layout before the keyboard opens would look like a keyboard closing and dismiss
        // the dialog at once.
        this.keyboardHeight = 0;
    }

    @Override
    public void show() {
        // Focus is taken before super.show so the visible soft input mode set in initWindow
        // targets the edit field.
        inputEditText.setFocusable(true);
        inputEditText.requestFocus();
        super.show();
    }

    /**
     * Starts a top-level comment on the given id: the reply fields are cleared and the default
     * hint restored, but position keeps its previous value.
     */
    public CommentInputDialog setVideoId(String viewId){
        this.videoId = viewId;
        this.replyToId = "";
        this.commentId = "";
        this.nickname = "";
        this.userId = "";

        inputEditText.setHint(context.getResources().getString(R.string.text_input_comment));
        return this;
    }

    public CommentInputDialog setComment(String videoId, Comment comment, int position){
        // A null comment means a top-level comment on videoId. This branch restores the default
        // hint.
        if(comment == null){
            this.videoId = videoId;
            this.replyToId = "";
            this.commentId = "";
            this.nickname = "";
            this.userId = "";
            this.position = position;

            inputEditText.setHint(context.getResources().getString(R.string.text_input_comment));
        }else{
            this.videoId = videoId;

            // 如果父评论ID为空，那么replyTo则为此评论ID，commentId为空，如果父评论ID不为空，那么replyTo则为父评论ID，commentId为此评论ID
            if(!TextUtils.isEmpty(comment.getC_id()) && !"0".equals(comment.getC_id())){
                this.replyToId = comment.getC_id();
                this.commentId = comment.getId();
            }else{
                this.replyToId = comment.getId();
                this.commentId = "";
            }

            this.nickname = comment.getNickname();
            this.userId = comment.getUserid();
            this.position = position;

            // The hint names the person being replied to only when the comment carries a user id;
            // otherwise it falls back to the plain comment hint.
            if(!TextUtils.isEmpty(this.userId)){
                inputEditText.setHint(context.getResources().getString(R.string.text_revert) + nickname);
            }else{
                inputEditText.setHint(context.getResources().getString(R.string.text_input_comment));
            }
        }

        return this;
    }

    /**
     * Clears every reply field and the position, unlike setVideoId, which keeps position, and
     * restores the default hint.
     */
    public void reset(){
        videoId = "";
        replyToId = "";
        commentId = "";
        nickname = "";
        userId = "";
        position = 0;

        inputEditText.setHint(context.getResources().getString(R.string.text_input_comment));
    }

    //////////////////////// getter setter ///////////////////
    private int getKeyboardHeight() {
        return keyboardHeight;
    }

    private void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    private OnTextSendListener getSendListener() {
        return sendListener;
    }

    private  InputMethodManager getInputMethodManager() {
        return inputMethodManager;
    }

    private EditText getInputEditText() {
        return inputEditText;
    }

    private TextView getConfirmButton() {
        return confirmButton;
    }

    private Context peekContext() {
        return this.context;
    }

    private int getMaxLength() {
        return maxLength;
    }

    private TextView getCountText() {
        return this.countText;
    }

    private String getVideoId() {
        return videoId;
    }

    private String getReplyToId() {
        return replyToId;
    }

    private String getCommentId() {
        return commentId;
    }

    private String getNickname() {
        return nickname;
    }

    private String getUserId() {
        return userId;
    }

    private int getPosition() {
        return position;
    }

    //////////////////////////// override ////////////////////////
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event)
    {
        // a press outside the input area hides the keyboard
        if(event.getAction()==MotionEvent.ACTION_DOWN
                && (!(event.getX()>=-10) || !(event.getY()>=-10)
                || event.getX()>=outsideView.getWidth()+10
                || event.getY()>=outsideView.getHeight()+20))
        {
            // Coordinates are compared against outsideView's size. A press more than 10 pixels
            // left of or above it, or at its width plus 10 or its height plus 20 or beyond, counts
            // as outside. With a height of 300, a press at y 330 hides the keyboard and one at y
            // 310 does not.
            getInputMethodManager().hideSoftInputFromWindow(getInputEditText().getWindowToken(), 0);
        }
        // Whichever branch ran, the event still goes on to the default dialog handling.
        return super.onTouchEvent(event);
    }
}
