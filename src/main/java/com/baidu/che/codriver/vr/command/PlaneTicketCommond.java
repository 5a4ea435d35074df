/*
 * Turns a voice NLP response carrying plane ticket results into a conversation model for the UI.
 * The constructor parses the response once into a TTS prompt and a ticket list. excute then builds
 * either a ticket list model or a plain message model, records this command as the last one and
 * hands the model to the UI callback.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.nlp.CarlifePlaneTicketData;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.protocol.data.nlp.TtsData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.ui.model.NLPModelFactory;
import com.baidu.che.codriver.ui.model.PlaneTicketListModel;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.google.gson.Gson;

public class PlaneTicketCommond extends BaseVoiceCommand {
	
	private NLPResponseData mNlpResponseData;
	private TtsData mTtsData;
	private CarlifePlaneTicketData mPlanData;
	
	public PlaneTicketCommond(NLPResponseData data, GalderaUICallBack uicallback, Context cxt) {
		super(data, uicallback, cxt);
		this.mNlpResponseData = data;
		// The field must be assigned first because parseParam reads mNlpResponseData; when it is
		// null, both parsed fields stay null.
		parseParam();
	}

	@Override
	public void excute() {
		handleResultList(mPlanData);
	}

	@Override
	public void onExecCommand(int type) {
		
	}

	@Override
	public void merge(BaseVoiceCommand command) {
		// Only a select command gets a reply, and it always says there is no option to pick; other
		// merged commands are ignored.
		if (isSelectCommand(command)) {
			GalderaConversationBaseModel model = new GalderaConversationBaseModel();
			model.content = mContext.getString(R.string.phone_command_no_any_option);
			mUIListener.onFinish(model);
		}
	}
	
	public void handleResultList(CarlifePlaneTicketData data) {
		GalderaConversationBaseModel mdl = null;
		// A null data object, a null list or an empty list all take the fallback branch.
		if (data != null && data.planeTicketList != null && data.planeTicketList.size() > 0) {
			mdl = new PlaneTicketListModel(mPlanData);
			// The TTS text from the response is preferred; the local string is used only when that
			// text is null or empty.
			if (mTtsData != null && !TextUtils.isEmpty(mTtsData.getTts())) {
				mdl.content = this.mTtsData.getTts();
			} else {
				mdl.content = mContext.getResources().getString(com.baidu.galdera.R.string.nearby_header_text_one_page);
			}
		} else {
			mdl = new GalderaConversationBaseModel();
			// State 1 marks the no-result reply, unlike the list model branch.
			mdl.state = 1;
			if (mTtsData != null && !TextUtils.isEmpty(mTtsData.getTts())) {
				mdl.content = this.mTtsData.getTts();
			} else {
				mdl.content = mContext.getResources().getString(R.string.nearby_command_no_poi_more);
			}
		}
		// Recorded with CommandManager as the last command before the UI callback is notified.
		CommandManager.getInstance().setLastCommand(this);
		mUIListener.onFinish(mdl);
	}

	@Override
	protected void parseParam() {
		if (mNlpResponseData == null) {
			return;
		}
		NLPResponseData.Result result = NLPModelFactory.createResult(mNlpResponseData);
		if (result != null) {
			mTtsData = result.ttsStatus;
			// The result payload is turned back into a string and mapped onto
			// CarlifePlaneTicketData by Gson through matching field names.
			mPlanData = new Gson().fromJson(result.data.toString(), CarlifePlaneTicketData.class);
		}
	}

}
