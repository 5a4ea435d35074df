/*
 * Shows one feedback thread and lets the user reply to it with text and pick pictures to go with
 * the reply. The thread is fetched with a GET built from the stored app id and thread id
 * (`FeedbackListFragment` saves the thread id before opening this screen), then parsed into models
 * and appended to the list. Picked pictures live in the `FeedbackController` singleton as a bitmap
 * list and a parallel path list, so they outlive this fragment until `resetPicList` runs. The
 * bitmap list always ends in a null placeholder that the grid draws as the "add" cell. After a
 * successful upload the sent text and picture paths are appended to the thread locally and the
 * picture state is reset.
 */
package com.baidu.carlife.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.baidu.carlife.R;
import com.baidu.galdera.adpter.ConversationAdapter;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.common.net.RequestCallback;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.model.FeedbackConversationModel;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.carlife.view.dialog.FavoriteListDialog;
import com.baidu.galdera.view.dialog.FullScreenImageDialog;
import com.baidu.navi.controller.FeedbackController;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.common.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：反馈详情类
 */
public class FeedbackConversationFragment extends ContentFragment {

    /**
     * App id passed to every upload from this screen. Loading the thread uses the `feedback_appid`
     * preference instead.
     */
    private static final String feedbackAppId = "28170";

    /**
     * Trimmed text captured on send; `sendFeedback` reads it, so it must be set first.
     */
    private String inputText;

    private ListView conversationListView;
    private ConversationAdapter conversationAdapter;
    /**
     * Backing list shared with `conversationAdapter`. Server messages and locally appended replies
     * both accumulate here.
     */
    private ArrayList<FeedbackConversationModel> mDataList;

    private EditText inputEditText;
    private TextView sendButton;
    private ImageView addPhotoButton;

    private GridView picGridView;
    private PicGridAdapter picGridAdapter;
    private ImageView addPicImage;
    private FullScreenImageDialog imageDialog;

    private LayoutInflater inflater;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The controller's lists are shared singleton state. They are created only when missing,
        // so pictures picked on an earlier visit survive unless `resetPicList` cleared them.
        if (FeedbackController.getInstance().getmPicList() == null
                || FeedbackController.getInstance().getmPicListPath() == null) {
            FeedbackController.getInstance().initPicList();
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_galdera_feedback_detail, null);
        setCommonTitleBar(mContentView, getString(R.string.feedback_detail));
        initViews(mContentView);
        initData();
        return mContentView;
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
        if (mActivity == null) {
            return;
        }
    }

    @Override
    protected void onUpdateStyle(boolean isDay) {

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Starts the thread request. Its callbacks fill `mDataList` and the adapter that are
        // assigned just below.
        loadConversation();
        mDataList = new ArrayList<>();
        conversationAdapter = new ConversationAdapter(mDataList, getContext());
        conversationListView.setAdapter(conversationAdapter);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                FeedbackConversationModel model_conversation = mDataList.get(i);
                // Only content type 1 is treated as a picture: its content is used as the image
                // path for the full-screen dialog. Other types ignore clicks.
                if (model_conversation.getContenttype() == 1) {
                    onImageViewClick(model_conversation.getContent());
                }
            }
        });
    }

    /**
     * 加载反馈详情界面的反馈对话
     */
    private void loadConversation() {
        StringBuilder uri = new StringBuilder();
        // The app id and thread id both come from preferences. If either was never stored, an
        // empty value is sent.
        uri.append("https://ufosdk.baidu.com/?m=Client&a=getmsgbyid");
        uri.append("&appid=").append(PreferenceHelper.getInstance(getNaviActivity()).getString("feedback_appid", ""));
        uri.append("&id=").append(PreferenceHelper.getInstance(getContext()).getString("feedback_id", ""));
        uri.append("&output_style=1");
        LoadingDialogManager.getInstance().show(getString(R.string.progress_loading));
        HttpClient2.get(uri.toString(), new RequestCallback() {
            @Override
            public void onSuccess(int i, String s) {
                LogUtil2.debug("FeedbackListFragment", "mFeedbackListView onSuccess=" + s);
                LoadingDialogManager.getInstance().dismiss();
                // Parsed messages are appended, not swapped in. An empty result (error code or bad
                // JSON) leaves the list unchanged.
                mDataList.addAll(parseConversationList(s));
                conversationAdapter.setData(mDataList);
                conversationAdapter.notifyDataSetChanged();
                // Scrolls to the last row so the newest message is visible. With an empty list
                // this selects -1.
                conversationListView.setSelection(conversationAdapter.getCount() - 1);
            }

            @Override
            public void onError(String s, String s1) {

                LoadingDialogManager.getInstance().dismiss();
                // The toast needs `getString`, which requires the fragment to still be attached,
                // so it is skipped once the fragment is gone.
                if (isAdded()) {
                    ToastUtil2.showToast(getString(R.string.feedback_network_failure));
                }
            }

            @Override
            public void onCookies(Map<String, String> map) {

            }
        });
    }

    /**
     * Builds a new full-screen dialog on each click and keeps the latest one, so `onDestroyView`
     * can dismiss it.
     */
    public void onImageViewClick(String picPath) {
        imageDialog = new FullScreenImageDialog(getContext());
        imageDialog.setCanceledOnTouchOutside(true);
        imageDialog.loadImage(picPath);
        showDialog(imageDialog);
    }

    /**
     * 解析反馈对话列表
     * @param result 返回结果
     */
    private ArrayList<FeedbackConversationModel> parseConversationList(String result) {
        // Messages stay in server order. A non-zero `errno` yields an empty list. A
        // `JSONException` partway through returns the messages parsed before it.
        ArrayList<FeedbackConversationModel> conversationDataList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            int errNo = object.getInt("errno");
            if (errNo == 0) {
                JSONArray array = object.getJSONArray("msg");
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    FeedbackConversationModel model = new FeedbackConversationModel();
                    // `id` and `appid` arrive as JSON ints but are stored as strings. `time`
                    // arrives as a string and is parsed to a long, so a non-numeric time throws
                    // `NumberFormatException`, which this catch does not handle.
                    model.id = String.valueOf(jsonObject.getInt("id"));
                    model.contenttype = jsonObject.getInt("contenttype");
                    model.content = jsonObject.getString("content");
                    model.time = Long.parseLong(jsonObject.getString("time"));
                    model.msgtype = jsonObject.getInt("msgtype");
                    model.appid = String.valueOf(jsonObject.getInt("appid"));
                    conversationDataList.add(model);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return conversationDataList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化控件
     * @param view view
     */
    private void initViews(View view) {
        addPhotoButton = (ImageView) view.findViewById(R.id.iv_add_photo);
        conversationListView = (ListView) view.findViewById(R.id.lv_conversation);

        sendButton = (TextView) view.findViewById(R.id.tv_send);
        sendButton.setTextColor(getColorBySkin(R.color.cl_feedback_detail_send_btn_color));
        inputEditText = (EditText) view.findViewById(R.id.et_input);

        picGridView = (GridView) view.findViewById(R.id.gridView);
        // Seeds the null placeholder so the grid always has its trailing "add" cell. A list that
        // already holds pictures keeps them.
        if (FeedbackController.getInstance().getmPicList().isEmpty()) {
            FeedbackController.getInstance().getmPicList().add(null);
        }
        picGridAdapter = new PicGridAdapter();
        picGridView.setAdapter(picGridAdapter);

        addPhotoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (picGridView.getVisibility() == View.GONE) {
                            // Size 1 means only the placeholder is present, so expanding an empty
                            // grid goes straight to the gallery.
                            if (FeedbackController.getInstance().getmPicList().size() == 1) {
                                openGalley();
                            }
                            addPhotoButton.setImageResource(R.drawable.feedback_conversation_up);
                            picGridView.setVisibility(View.VISIBLE);
                        } else {
                            picGridView.setVisibility(View.GONE);
                            // The collapsed icon depends on whether any picture is picked: "add"
                            // when none is, "down" when some are.
                            if (FeedbackController.getInstance().getmPicList().size() == 1) {
                                addPhotoButton.setImageResource(R.drawable.feedback_conversation_add);
                            } else {
                                addPhotoButton.setImageResource(R.drawable.feedback_conversation_down);
                            }
                        }
                    }
                }
        );

        sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard();
                        inputText = inputEditText.getText().toString().trim();
                        // The text is trimmed first, so input of only spaces counts as empty and
                        // the field is cleared.
                        if (StringUtils.isEmpty(inputText)) {
                            inputEditText.setText("");
                            ToastUtil2.showToast(getString(R.string.feedback_conversation_empty_toast));
                        } else {
                            // Clicks are disabled until the upload finishes, preventing duplicate
                            // sends. Both failure paths turn clicking back on.
                            sendButton.setClickable(false);
                            sendFeedback();
                        }
                    }
                }
        );
    }

    private void sendFeedback() {
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(getString(R.string.feedback_network_failure));
            sendButton.setClickable(true);
            return;
        }

        LoadingDialogManager.getInstance().show(getString(R.string.progress_sending));
        String feedbackId = PreferenceHelper.getInstance(getContext()).getString("feedback_id", "");
        // Sends the captured text with this screen's fixed app id and the thread id saved by the
        // list screen. Replies arrive in `uploadResponseListener`.
        FeedbackController.getInstance().startUploadFeedback(
                uploadResponseListener, inputText, null,
                feedbackAppId, feedbackId, null, null, getNaviActivity());
    }

    private BaseJsonRequest.NetWorkResponseListener uploadResponseListener
            = new BaseJsonRequest.NetWorkResponseListener() {

        @Override
        public void onNetWorkResponse(int resultType) {
            // The button and loading dialog are restored before the `isAdded` check, so they reset
            // even when the fragment has detached.
            sendButton.setClickable(true);
            LoadingDialogManager.getInstance().dismiss();
            if (!isAdded()) {
                return;
            }
            // A result type of 0 is success. On success, `showInquiries` must run before the field
            // is cleared and `resetPicList` runs, because it reads both the text field and the
            // path list.
            if (0 == resultType) {
                StatisticManager.onEvent("FEEDBACK_0005", "FEEDBACK_0005");
                showInquiries();
                if (inputEditText != null) {
                    inputEditText.setText("");
                }
                addPhotoButton.setImageResource(R.drawable.feedback_conversation_add);
                picGridView.setVisibility(View.GONE);
                resetPicList();
            } else {
                ToastUtil2.showToast(getString(R.string.feedback_network_failure));
            }
        }
    };

    //隐藏键盘
    private void hideKeyboard() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Adds the just-sent reply locally instead of reloading the thread. It adds one text model
     * (type 0), then one picture model (type 1) per picked path, all with message type 1. Example:
     * text plus two pictures appends three rows.
     */
    public void showInquiries() {
        FeedbackConversationModel model_txt = new FeedbackConversationModel();
        if (inputEditText != null) {
            model_txt.content = inputEditText.getText().toString();
        }
        model_txt.contenttype = 0;
        model_txt.msgtype = 1;
        mDataList.add(model_txt);
        ArrayList<String> picPaths = FeedbackController.getInstance().getmPicListPath();
        for (int i = 0, size = picPaths.size(); i < size; i++) {
            FeedbackConversationModel model_pic = new FeedbackConversationModel();
            String v = picPaths.get(i);
            model_pic.content = v;
            model_pic.contenttype = 1;
            model_pic.msgtype = 1;
            mDataList.add(model_pic);
        }
        conversationAdapter.setData(mDataList);
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onInitView() {

    }

    public void openGalley() {
        Intent openGalleyIntent = new Intent(Intent.ACTION_PICK);
        openGalleyIntent.setType("image/*");
        try {
            // 4610 is the gallery request code and 4609 the camera one. `onActivityResult` hands
            // both to the controller to resolve the picked file.
            startActivityForResult(openGalleyIntent, 4610);
        } catch (ActivityNotFoundException e) {
            ToastUtil2.showToast("您的手机没有图库应用", Toast.LENGTH_SHORT);
        }
    }

    private void requestCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        // The camera opens only after the permission callback reports it granted. A denial just
        // shows a toast.
        PermissionHelper.getInstance().requestPermissions(getNaviActivity(), permissions, new PermissionHelper.PermissionCallback() {

            @Override
            public void onGranted() {
                openCamera();
            }

            @Override
            public void onDenied() {
                ToastUtil2.showToast("您暂未授予权限", Toast.LENGTH_SHORT);
            }
        });
    }

    public void openCamera() {
        try {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With an SD card, the photo is written to a new UUID-named PNG in external storage.
            // The file is exposed through the `FileProvider` authority and stored in the
            // controller so the result handler can find it. Without a card, no output extra is
            // set.
            if (FeedbackController.getInstance().hasSdcard()) {
                FeedbackController.getInstance().setTempFile(new File(Environment.getExternalStorageDirectory(),
                        UUID.randomUUID().toString() + ".png"));
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(getNaviActivity(), "com.baidu.carlife" + ".fileprovider",
                                FeedbackController.getInstance().getTempFile()));
            }
            startActivityForResult(captureIntent, 4609);
        } catch (ActivityNotFoundException e) {
            ToastUtil2.showToast("您的手机没有摄像应用", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Restores the shared state to "no pictures": a lone placeholder and an empty path list. This
     * keeps bitmap index i aligned with path index i.
     */
    private void resetPicList() {
        FeedbackController.getInstance().getmPicList().clear();
        FeedbackController.getInstance().getmPicList().add(null);
        FeedbackController.getInstance().getmPicListPath().clear();
        if (picGridAdapter != null) {
            picGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Pictures are cleared before leaving so the singleton does not carry them into the next
        // visit. Returning true marks the back press as handled.
        resetPicList();
        back(null);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // The controller turns the request code, result and returned intent into a file path for
        // either the gallery or the camera request.
        String bitmapFilePath = FeedbackController.getInstance().getBitmapFilePath(mActivity, requestCode, resultCode,
                imageReturnIntent);
        LogUtil2.debug("getMyFeedbackList", "isMainThread: " + (Thread.currentThread() == Looper.getMainLooper().getThread()));
        Bitmap bitmap = FeedbackController.getInstance().getBitmapByOpt(bitmapFilePath);

        // A picture is added only when a bitmap is decoded. It is inserted at index 0 in both
        // lists, so the null placeholder stays last and both lists keep the same order.
        if (bitmap != null) {
            FeedbackController.getInstance().getmPicList().add(0, bitmap);
            FeedbackController.getInstance().getmPicListPath().add(0, bitmapFilePath);

            picGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopDriving() {

    }

    @Override
    public void driving() {
        LogUtil2.debug("brinorix", "FeedbackFragment driving");

        // 连续返回两次
        getNaviFragmentManager().back();
        // A second back is needed to leave the screen below as well, then any toast queued by the
        // driving-state manager is shown.
        getNaviFragmentManager().back();
        DrivingStateManager.getInstance().showPendingToast();
    }

    /**
     * Renders the controller's bitmap list: the last position is the "add" cell and every other
     * position is a picked picture.
     */
    public class PicGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (FeedbackController.getInstance().getmPicList() == null) {
                return 0;
            }
            FeedbackController.getInstance().getmPicList().size();
            return FeedbackController.getInstance().getmPicList().size();
        }

        @Override
        public Object getItem(int i) {
            // Out-of-range positions return null instead of throwing.
            if (i < FeedbackController.getInstance().getmPicList().size()) {
                return FeedbackController.getInstance().getmPicList().get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (inflater == null) {
                inflater = LayoutInflater.from(getContext());
            }
            // The last index is always the placeholder. Size 4 means three pictures plus the
            // placeholder, so the add icon is hidden and its click returns early, capping the grid
            // at three pictures.
            if (position == FeedbackController.getInstance().getmPicList().size() - 1) {
                View vGridItem = inflater.inflate(R.layout.galdera_feedback_gv_item_add, null);
                addPicImage = (ImageView) vGridItem.findViewById(R.id.add);
                if ((FeedbackController.getInstance().getmPicList().size() == 4)) {
                    addPicImage.setVisibility(View.INVISIBLE);
                }
                addPicImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (FeedbackController.getInstance().getmPicList().size() == 4) {
                                    return;
                                }
                                openGalley();
                            }
                        }
                );
                return vGridItem;
            } else {
                View vGridItem = inflater.inflate(R.layout.galdera_feedback_gv_item_pic, null);
                final ImageView imageItemView = (ImageView) vGridItem.findViewById(R.id.pic);
                Bitmap bitmap = FeedbackController.getInstance().getmPicList().get(position);
                // A recycled bitmap is not drawn, so the cell keeps the layout's default image.
                if (bitmap != null && !bitmap.isRecycled()) {
                    imageItemView.setImageBitmap(bitmap);
                }
                imageItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedbackController.getInstance().openPicSrc(BaseFragment.mActivity, position);
                    }
                });

                View deleteView = vGridItem.findViewById(R.id.delete);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<Bitmap> picList = FeedbackController.getInstance().getmPicList();
                        // Removes the same index from both lists to keep them paired. Each list is
                        // bounds-checked on its own, because the path list is one shorter than the
                        // bitmap list.
                        if (picList != null && position >= 0 && position < picList.size()) {
                            FeedbackController.getInstance().getmPicList().remove(position);
                        }
                        ArrayList<String> listPath = FeedbackController.getInstance().getmPicListPath();
                        if (listPath != null && position >= 0 && position < listPath.size()) {
                            FeedbackController.getInstance().getmPicListPath().remove(position);
                        }
                        picGridAdapter.notifyDataSetChanged();
                    }
                });
                return vGridItem;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the last dialog opened by `onImageViewClick` is tracked and dismissed here.
        if(imageDialog!=null && imageDialog.isShown()){
            dismissDialog(imageDialog);
        }
    }

    private FavoriteListDialog.FavoriteListListener favoriteDialogListener = new FavoriteListDialog.FavoriteListListener() {
        @Override
        public void onItemClick(int itemType) {

        }

        @Override
        public void onItemLongClick(int position) {

        }

        @Override
        public void onItemEdit(int itemType) {

        }

        @Override
        public void onItemDelete(int itemType) {
        }

        @Override
        public void onOptionSelected(int itemType) {
            //拍照
            if (itemType == 0) {
                requestCameraPermission();
                //从图库选择
            } else if (itemType == 1) {
                openGalley();
            }
        }
    };
}
