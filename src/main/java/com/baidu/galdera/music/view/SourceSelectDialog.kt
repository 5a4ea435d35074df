/*
 * Dialog that lists music apps for the user to pick a source from. initView binds the title, back
 * button and list, pads the content past the bottom bar, then builds one model per configured app
 * and marks the stored position as selected. show reads a status from MusicController and hands it
 * to the adapter as download state before redrawing the list. Item clicks are handled by whatever
 * listener the caller installs, and setFocus registers the title and list as dialog focus areas
 * with FocusManager.
 */
package com.baidu.galdera.music.view

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.baidu.galdera.R
import com.baidu.carlife.adpter.MusicAppAdapter
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig
import com.baidu.galdera.core.screen.Screen
import com.baidu.galdera.focus2.FocusArea
import com.baidu.galdera.focus2.FocusItem
import com.baidu.carlife.focus2.FocusManager
import com.baidu.galdera.focus2.ListFocusArea
import com.baidu.galdera.logic.music.MusicAppConfig
import com.baidu.carlife.model.MusicAppModel
import com.baidu.galdera.music.MusicController
import com.baidu.navisdk.util.common.DisplayCutoutUtils as DisplayCutoutUtil
import com.baidu.galdera.view.InterceptTouchRelativeLayout
import com.baidu.galdera.view.dialog.BaseDialog

/**
 * 选择音乐源
 */
class SourceSelectDialog(context: Context?) : BaseDialog(context), View.OnClickListener {
    /**
     * Null until initData runs.
     */
    private var adapter: MusicAppAdapter? = null
    private lateinit var sourceList: MutableList<MusicAppModel>
    /**
     * Holds the value from MusicController.getQqStatus, refreshed on every show.
     */
    private var selectedIndex = 0
    /**
     * Exposed as a plain field for Java callers; setSelectedPos also updates the models.
     */
    @JvmField var selectedPos = 0
    private lateinit var mTvTitle: TextView
    private lateinit var mIbBack: View
    private lateinit var listLayout: InterceptTouchRelativeLayout
    private lateinit var mLvMenu: ListView

    override fun onInitFocus() {
    }

    override fun createDialogContentView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_select_source, null)
    }

    /**
     * Views must be bound before showMenu and initData, since both use them.
     */
    override fun initView() {
        mTvTitle = findViewById(R.id.album_tv_title)
        mIbBack = findViewById(R.id.album_iv_back)
        mIbBack.rotation = 0f
        mIbBack.setOnClickListener(this)
        listLayout = findViewById(R.id.layout_list)
        mLvMenu = findViewById(R.id.lv_menu)
        mTvTitle.setText(R.string.module_music_select_source)
        setCanceledOnTouchOutside(false)
        showMenu()
        initData()
        LogUtil2.debug(
            TAG,
            "SourceSelectDialog init"
        )
    }

    private fun initData() {
        initSourceList()
        adapter = MusicAppAdapter(context, sourceList)
        mLvMenu.adapter = adapter
        // Runs after the list is built, because sourceList is lateinit and setSelectedPos walks
        // it.
        setSelectedPos(selectedPos)
    }

    /**
     * Needs initView to have run first, or mLvMenu is not yet initialized.
     */
    fun setItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        mLvMenu.onItemClickListener = onItemClickListener
    }

    private fun initSourceList() {
        sourceList = ArrayList()
        val apps = mContext.resources.getStringArray(R.array.module_new_music_apps_list)
        // The string array and the MusicAppConfig arrays are read in parallel by index, so each
        // config array needs at least as many entries as apps.
        for (i in apps.indices) {
            val model =
                MusicAppModel(
                    apps[i],
                    MusicAppConfig.iconIds[i],
                    MusicAppConfig.appIds[i],
                    MusicAppConfig.packageNames[i]
                )
            sourceList.add(model)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.album_iv_back -> dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        LogUtil2.debug(TAG, "SourceSelectDialog dismiss")
    }

    override fun show(screen: Screen?) {
        super.show(screen)
        selectedIndex = MusicController.getQqStatus()
        // Throws if show is called before initData has created the adapter.
        adapter!!.setDownloadState(selectedIndex)
        adapter!!.notifyDataSetChanged()
        LogUtil2.debug(TAG, "SourceSelectDialog show")
    }

    private fun showMenu() {
        val mixConfig = MixConfig.getInstance()
        // When isSamsungMixConnected is true the content keeps its default padding.
        if (mixConfig.isSamsungMixConnected()) {
            return
        }
        var offset = 0
        // The notch height is added only on API 28 and up; below that the offset stays 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            offset = DisplayCutoutUtil.getNotchHeight(context)
        }
        // Left padding is the bottom-bar height plus the notch offset, e.g. 80 px plus 30 px gives
        // 110 px.
        this.setPadding(resources.getDimensionPixelSize(R.dimen.frag_main_bottom_bar_height)+offset, 0, 0, 0)
    }

    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Marks only the model at index as selected and clears the rest; an index outside the list
     * clears all of them. The list is not redrawn, so call notifyDataSetChanged to show the
     * change.
     */
    fun setSelectedPos(index: Int) {
        selectedPos = index
        sourceList.forEachIndexed { idx: Int, musicAppModel: MusicAppModel ->
            musicAppModel.isSelected = (idx == selectedPos)
        }
    }

    fun setFocus() {
        // The title area contains only the back button; both areas are flagged as dialog areas
        // before they replace FocusManager's dialog focus areas.
        val titleArea = FocusArea(findViewById<FrameLayout>(R.id.content_title), 7)
        titleArea.addSubView(mIbBack)
        titleArea.setIsDialogArea(true)
        val listArea: ListFocusArea =
            ListFocusArea(findViewById<ListView>(R.id.lv_menu), 10)
        listArea.setIsDialogArea(true)
        FocusManager.getInstance().setDialogFocusAreas(*arrayOf<FocusItem>(titleArea, listArea))
    }

    companion object {
        val TAG: String = SourceSelectDialog::class.java.simpleName
    }
}
