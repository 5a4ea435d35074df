/*
 * Builds a centred message dialog: createDialogContentView inflates the layout, initView looks up
 * its views and wires both buttons, and fluent setters then configure title, message, input field
 * and buttons, each returning this for chaining. The setters use the view fields that initView
 * assigns, so they only work after it has run. A button click runs its optional ClickCallback and
 * then calls dismiss, which does nothing while dismissBlocked is set through setDismissDlgState.
 * onInitFocus puts both buttons into one dialog focus area, and focusFirst picks which one gets
 * default focus.
 */
package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.view.dialog.BaseDialog;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.FocusItem;

public class MessageDialog extends BaseDialog {


    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView messageView;
    private EditText inputEdit;
    private TextView firstBtn;
    private TextView secondBtn;
    private View divider;
    private ImageButton rightButton;

    private ClickCallback firstClickListener;
    private ClickCallback secondClickListener;

	/**
	 * When true, dismiss() does nothing, so button clicks still run their callback but leave the
	 * dialog open.
	 */
	private boolean dismissBlocked = false;
	/**
	 * Read only in onInitFocus: true gives firstBtn the default focus, false (the default) gives
	 * it to secondBtn.
	 */
	private boolean focusFirst = false;

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        // Inflated with no parent; every id looked up in initView must exist in this layout.
        return LayoutInflater.from(mContext).inflate(R.layout.common_dialog_center, null);
    }

    @Override
    protected void initView() {
        contentLayout = (RelativeLayout) findViewById(R.id.dialog_content);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.content_msg);
        firstBtn = (TextView) findViewById(R.id.first_btn);
        secondBtn = (TextView) findViewById(R.id.second_btn);
        divider = findViewById(R.id.temp1);
        rightButton = (ImageButton) findViewById(R.id.dialog_title_bnt_right);
        inputEdit = (EditText) findViewById(R.id.input_et);

        // The callback runs before dismiss, so a listener can still read the field through
        // getEtInputContent; with dismissBlocked set, the dialog stays open after the callback.
        firstBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (firstClickListener != null) {
		            firstClickListener.onClick();
		        }
		        MessageDialog.this.dismiss();
			}
		});
        
        secondBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (secondClickListener != null) {
		            secondClickListener.onClick();
		        }
		        MessageDialog.this.dismiss();
			}
		});
    }

    /**
     * Null hides the message view and clears its text; any other string, including an empty one,
     * shows it. SPANNABLE storage lets callers of getContentView add spans to the text afterwards.
     */
    public MessageDialog setMessage(String message) {
        if (message == null) {
            messageView.setVisibility(View.GONE);
            messageView.setText("", TextView.BufferType.SPANNABLE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message, TextView.BufferType.SPANNABLE);
        }
        return this;
    }
    
    /**
     * Replaces the message with the text field and also shows the divider, as setSecondButtonText
     * does.
     */
    public MessageDialog showInput(){
    	messageView.setVisibility(View.GONE);
    	inputEdit.setVisibility(View.VISIBLE);
    	divider.setVisibility(View.VISIBLE);
    	return this;
    }
    
    /**
     * Returns the field's current text, an empty string when nothing was typed.
     */
    public String getEtInputContent(){
    	return inputEdit.getText().toString();
    }

    /**
     * Resource-id overloads resolve the string through mContext and delegate to the String
     * versions.
     */
    public MessageDialog setMessage(int id) {
        return setMessage(mContext.getString(id));
    }

    public MessageDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog setTitle(int id) {
        return setTitle(mContext.getString(id));
    }

    public MessageDialog setFirstButtonText(String text) {
        firstBtn.setText(text);
        firstBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog setFirstButtonText(int id) {
    	return setFirstButtonText(mContext.getString(id));
    }

    public MessageDialog setSecondButtonText(String text) {
        secondBtn.setText(text);
        secondBtn.setVisibility(View.VISIBLE);
        // Showing the second button also makes the divider visible.
        divider.setVisibility(View.VISIBLE);
        return this;
    }
    
    public MessageDialog setSecondButtonText(int id) {
        return setSecondButtonText(mContext.getString(id));
    }
    
    /**
     * Takes no argument; it always applies the cl_other_c_btn_dialog colour.
     */
    public MessageDialog setFirstButtonTextColor(){
    	firstBtn.setTextColor(this.mContext.getResources().getColor(R.color.cl_other_c_btn_dialog));
    	return this;
    }
    
    public MessageDialog setSecondButtonTextColor(){
    	secondBtn.setTextColor(this.mContext.getResources().getColor(R.color.cl_other_c_btn_dialog));
    	return this;
    }
    
    public MessageDialog setFirstButtonEnabled(boolean enabled){
    	firstBtn.setEnabled(enabled);
    	return this;
    }
    
    public MessageDialog setSecondButtonEnabled(boolean enabled){
    	secondBtn.setEnabled(enabled);
    	return this;
    }

    /**
     * A null listener is allowed; the click handler then only dismisses.
     */
    public MessageDialog setFirstClickListener(ClickCallback listener) {
        this.firstClickListener = listener;
        return this;
    }

    public MessageDialog setSecondClickListener(ClickCallback listener) {
        this.secondClickListener = listener;
        return this;
    }

    public TextView getContentView() {
        return messageView;
    }
    
    public MessageDialog setMessageGravity(int gravity){
    	messageView.setGravity(gravity);
    	return this;
    }


    @Override
    public void show(Screen info) {
        super.show(info);
    }

	/**
	 * True blocks dismissal, because the value is stored as dismissBlocked.
	 */
	public void setDismissDlgState(boolean enabled) {
		dismissBlocked = enabled;
	}


	/**
     * 重写dismiss
     */
	@Override
	public void dismiss() {
		// Covers every dismissal that goes through this method, including both button handlers.
		if(!dismissBlocked) {
			super.dismiss();
		}
	}


	public TextView getmFirstBtn(){
		return firstBtn;
	}
	
	public TextView getmSecondBtn(){
		return secondBtn;
	}


	@Override
	public void onInitFocus() {
		// Both buttons are grouped into a single focus area over the bottom bar.
		FocusArea bottomArea = new FocusArea(findViewById(R.id.bottom_bar), 11);
		firstBtn.setTag("focus_handle_self");
		secondBtn.setTag("focus_handle_self");
		bottomArea.addSubView(firstBtn).addSubView(secondBtn);
		bottomArea.setIsDialogArea(true);
		bottomArea.setDefaultViewFirst(true);
		
		// Whichever button focusFirst selects becomes the default focus.
		bottomArea.setDefaultFocusView(focusFirst ? firstBtn : secondBtn);

		// Registers this area as the only focus item of the dialog.
		FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{bottomArea});
		
	}
	
	/**
	 * Only takes effect if called before onInitFocus runs.
	 */
	public MessageDialog setFocusFirst(boolean focusFirst) {
		this.focusFirst = focusFirst;
		return this;
	}
	
}
