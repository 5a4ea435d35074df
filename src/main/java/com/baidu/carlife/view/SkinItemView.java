/*
 * A list item for one skin package that shows its icon and name, plus size and a circular download
 * progress for downloadable skins. setData binds a SkinPkgModel and picks the view state from the
 * skin type and the model's state. A click on the item either applies the skin through
 * SkinManager2 or SkinDownloadLogic, or starts a NetWorkDownloadRequest with this view as its
 * listener. Download callbacks then move the item between DOWNLOAD, DOWNLOADING and APPLY, and a
 * successful download hands the file to SkinDownloadLogic. The update methods also write the
 * model's state field, which keeps model and view in step.
 */
package com.baidu.carlife.view;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.logic.SkinDownloadLogic;
import com.baidu.carlife.model.SkinPkgModel;
import com.baidu.carlife.network.base.NetWorkDownloadRequest;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.view.CircleProgressBarView;
import com.baidu.galdera.util.SkinResourceHelper;

import java.text.DecimalFormat;

/**
 *  皮肤列表页item
 */
public class SkinItemView extends RelativeLayout implements NetWorkDownloadRequest.DownloadListener {
    private Context mContext;
    private SkinPkgModel model;
    private ViewHolder holder;
    /**
     * The request started from this item. It survives setData only when the new model has the same
     * package name, so a rebound item can take back its own download.
     */
    private NetWorkDownloadRequest downloadRequest;
    private SkinDownloadLogic skinDownloadLogic;
    private com.baidu.carlife.logic.skin.manager.loader.SkinManager2 skinManager;
    /**
     * Formats the size label with one decimal place.
     */
    private DecimalFormat sizeFormat;

    public SkinItemView(Context context) {
        this(context, null);
    }

    public SkinItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
        skinManager = com.baidu.carlife.logic.skin.manager.loader.SkinManager2.getInstance();
        skinDownloadLogic = SkinDownloadLogic.getInstance();
        sizeFormat = new DecimalFormat("0.0");
    }

    private void initView(Context context) {
        // Inflated with attachToRoot true, so the returned view is this layout itself and the
        // click listener covers the whole item.
        View view = LayoutInflater.from(context).inflate(R.layout.home_my_skin_item, this, true);
        view.setOnClickListener(applyClickListener);

        holder = new ViewHolder();
        holder.iconView = (MultiImageView) view.findViewById(R.id.image_iv);
        holder.nameText = (TextView) view.findViewById(R.id.name_tv);
        holder.cardView = view.findViewById(R.id.rl_skin_card);
        holder.sizeText = (TextView) view.findViewById(R.id.size_tv);
        holder.progressContainer = view.findViewById(R.id.rl_progress);
        holder.progressBar = (CircleProgressBarView) view.findViewById(R.id.progress_bar);
    }

    /**
     * Can rebind the item to another model. Any held request first loses its listener, so its
     * callbacks stop reaching this item, and the request is dropped unless the package name
     * matches.
     */
    public void setData(SkinPkgModel model) {
        if(downloadRequest != null) {
            downloadRequest.releaseListener();
            if (this.model == null || !TextUtils.equals(this.model.pkgName, model.pkgName)) {
                downloadRequest = null;
            }
        }
        this.model = model;

        // Types 0 and 1 use a local image resource and leave the size and progress views
        // untouched. Type 2 gets a remote image, a size label and a download state. Other types
        // set nothing here.
        switch (model.skinType) {
            case 0:
            case 1:
                holder.iconView.setImageResource(model.imageRid);
                holder.nameText.setText(model.skinName);
                break;
            case 2:
                holder.iconView.setImageUrl(model.imageUrl, R.drawable.home_ic_my_skin_default);
                holder.nameText.setText(model.skinName);
                // pkgSize is divided by 1000 twice, so 3,200,000 becomes 3.2 and the label reads
                // 3.2M.
                float size = (model.pkgSize / 1000f)/1000f;
                holder.sizeText.setText(sizeFormat.format(size) + "M");
                // A file already on hand for the package overrides the stored state and shows the
                // item as ready to apply.
                if (skinDownloadLogic.hasSkinFile(model.pkgName)) {
                    model.state = SkinPkgModel.SkinState.APPLY;
                }
                switch (model.state) {
                    case APPLY:
                        updateApplyStateView();
                        break;
                    case DOWNLOAD:
                        updateDownloadStateView();
                        break;
                    case DOWNLOADING:
                        updateDownloadingStateView();
                        // Only a request kept for a matching package gets this view back as its
                        // listener. The cancel listener is attached to the progress bar only in
                        // this branch.
                        if(downloadRequest != null) {
                            downloadRequest.setListener(this);
                        }
                        holder.progressBar.setOnClickListener(cancelClickListener);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // Background and text colour are read from the current skin on every bind, so items
        // redrawn after a skin switch pick up the new resources.
        holder.cardView.setBackground(com.baidu.carlife.logic.skin.manager.loader.SkinManager2.getInstance().getDrawable(R.drawable.home_bg_skin_image_selector));
        holder.nameText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
        // The selected card marks the skin that is currently applied, matched by package name.
        if (com.baidu.carlife.logic.skin.manager.loader.SkinManager2.getInstance().getCurrentSkinName().equals(model.pkgName)) {
            holder.cardView.setSelected(true);
        } else {
            holder.cardView.setSelected(false);
        }
    }
    /**
     * Each update method also writes its state into the model, so later clicks and rebinds read
     * the state that is shown; all of them return early without a holder. DOWNLOADING shows both
     * size and progress.
     */
    public void updateDownloadingStateView() {
        if (holder == null) {
            return;
        }
        model.state = SkinPkgModel.SkinState.DOWNLOADING;
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.progressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * APPLY hides both the size and the progress ring.
     */
    public void updateApplyStateView() {
        if (holder == null) {
            return;
        }
        model.state = SkinPkgModel.SkinState.APPLY;
        holder.sizeText.setVisibility(View.GONE);
        holder.progressContainer.setVisibility(View.GONE);
    }

    /**
     * DOWNLOAD shows the size but hides the progress ring.
     */
    public void updateDownloadStateView() {
        if (holder == null) {
            return;
        }
        model.state = SkinPkgModel.SkinState.DOWNLOAD;
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.progressContainer.setVisibility(View.GONE);
    }
    private View.OnClickListener applyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Without both storage permissions, the click only dispatches a permission message.
            if (!PermissionHelper.getInstance().checkPermissionsVarargs(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_PERMISSION_READ_WRITE);
                return;
            }
            if (skinManager.getCurrentSkinName().equals(model.pkgName)) { // 皮肤已经应用，直接返回，不用再操作。
                return;
            }

            // Type 0 restores the default skin, type 1 loads a skin by package name, and type 2
            // either downloads or applies.
            switch (model.skinType) {
                case 0:
                    skinManager.restoreDefaultSkin();
                    break;
                case 1:
                    skinManager.loadSkin(model.pkgName);
                    break;
                case 2:
                    if (model.state == SkinPkgModel.SkinState.DOWNLOAD) {
                        // The state switches to DOWNLOADING before the request starts, so a second
                        // click falls through both branches and starts no second download.
                        updateDownloadingStateView();
                        downloadRequest = new NetWorkDownloadRequest(model.downloadUrl, model.pkgName, SkinItemView.this);
                        downloadRequest.start();
                    } else if (model.state == SkinPkgModel.SkinState.APPLY) {
                        // Applies an already downloaded skin, passing the model's version code.
                        skinDownloadLogic.loadSkinByName(model.pkgName, model.versionCode);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The item returns to DOWNLOAD before cancelling, and the listener is released
            // afterwards so that no later callback from this request changes the item.
            if (downloadRequest != null) {
                updateDownloadStateView();
                downloadRequest.cancel();
                downloadRequest.releaseListener();
            }
        }
    };    @Override
    public void onDownloadStateChange(NetWorkDownloadRequest.DownloadState state, NetWorkDownloadRequest.DownloadErrorCode errorCode) {
        // Cancel and error both return the item to DOWNLOAD, so a click can start the download
        // again.
        switch (state) {
            case CANCEL:
            case ERROR:
                updateDownloadStateView();
                break;
            case SUCESS:
                // On success, the downloaded file path and version code go to SkinDownloadLogic to
                // load the skin, and then the item shows APPLY. Nothing happens if no request is
                // held.
                if (downloadRequest != null && skinDownloadLogic != null) {
                    skinDownloadLogic.loadSkinFile(downloadRequest.getDownloadPath(), model.versionCode);
                    updateApplyStateView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDownloadingProcess(long totalSize, int progress) {
        // Each progress tick reasserts DOWNLOADING before the ring value is set; totalSize is not
        // used.
        updateDownloadingStateView();
        if(holder!=null){
            holder.progressBar.setProgress(progress);
        }
    }

    /**
     * Holds the child views found once in initView, so binding does not search the layout again.
     */
    private class ViewHolder {
        MultiImageView iconView;
        TextView nameText;
        View cardView;
        TextView sizeText;
        View progressContainer;
        CircleProgressBarView progressBar;
    }
}
