/*
 * Lists the audio files found under external storage and lets the user filter, lay out and sort
 * them from a drop-down menu. onCreate wires the grid and the menu button, then reloadData has
 * AudioListViewModel search on a worker thread. When the search answers, an AudioListApplyListener
 * applies the current size and age bounds, and showFiles sorts the result by sortType and hands a
 * fresh list to the adapter. The listener classes beside this one write filterMinSize,
 * filterMaxAge and sortType straight into its public fields, so the bounds and the order last
 * across reloads and across each other's changes.
 */
package com.elravo.filemanager.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.filemanager.R;
import com.elravo.filemanager.bean.FiltrateItem;
import com.elravo.filemanager.databinding.ActivityAudioListBinding;
import com.elravo.filemanager.dialog.FilterDialog;
import com.elravo.filemanager.dialog.SelectViewLayoutDialog;
import com.elravo.filemanager.dialog.SortDialog;
import com.elravo.filemanager.viewmodel.AudioListViewModel;
import com.zp.z_file.content.ZFileBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import unnamed.AudioFilterClickListener;

/** The audio files on external storage, with a menu to refresh, filter, lay out and sort them. */
public class AudioListActivity extends Activity {
    public ActivityAudioListBinding binding;
    public BaseQuickAdapter<ZFileBean, BaseViewHolder> adapter;
    public FilterDialog filterDialog;
    public SelectViewLayoutDialog selectViewLayoutDialog;
    public SortDialog sortDialog;
    public PopupWindow filtratePopup;
    /** Bounds of the filter (0 = none): least size in bytes, greatest age in milliseconds. */
    public long filterMinSize;
    public long filterMaxAge;
    /**
     * Any value other than BY_SIZE or BY_DATE sorts by name, as showFiles falls through to its
     * name order.
     */
    public int sortType = SortDialog.BY_NAME;
    private final AudioListViewModel viewModel = new AudioListViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new AudioAdapter();
        binding.gvAudio.setAdapter(adapter);
        binding.ivFiltrate.setOnClickListener(v -> showFiltratePop());
        reloadData();
    }

    public AudioListViewModel getViewModel() {
        return viewModel;
    }

    /** Searches the storage again; the menu is off until the files are shown. */
    public void reloadData() {
        binding.ivFiltrate.setEnabled(false);
        viewModel.load(Environment.getExternalStorageDirectory(), () -> {
            // The view model's own list is passed, so filtering always starts from the full search
            // result rather than from what is on screen; the cast holds because the view model
            // stores an ArrayList.
            new AudioListApplyListener(this, (ArrayList<ZFileBean>) viewModel.getAudioFiles()).onApply();
            binding.ivFiltrate.setEnabled(true);
        });
    }

    /** Shows these files in the chosen order. */
    public void showFiles(List<ZFileBean> files) {
        // Copied before sorting, so the caller's list, even the adapter's own data, is never
        // reordered in place.
        ArrayList<ZFileBean> shown = new ArrayList<>(files);
        Comparator<ZFileBean> order;
        if (sortType == SortDialog.BY_SIZE) {
            // Largest first; e.g. sizes 5, 2 and 9 show as 9, 5, 2.
            order = (a, b) -> Long.compare(b.getSize(), a.getSize());
        } else if (sortType == SortDialog.BY_DATE) {
            // Newest modification time first.
            order = (a, b) -> Long.compare(b.getDate(), a.getDate());
        } else {
            // A to Z ignoring case, so apple.mp3 comes before Beat.mp3.
            order = (a, b) -> a.getFileName().compareToIgnoreCase(b.getFileName());
        }
        shown.sort(order);
        adapter.setNewData(shown);
    }

    private void showFiltratePop() {
        // The popup and its menu are built on the first tap and reused afterwards; the menu shows
        // select, filter, layout and sort in that order.
        if (filtratePopup == null) {
            ArrayList<FiltrateItem> items = new ArrayList<>();
            items.add(new FiltrateItem(FiltrateItem.Type.SELECT, R.string.files_menu_select));
            items.add(new FiltrateItem(FiltrateItem.Type.FILTER, R.string.files_menu_filter));
            items.add(new FiltrateItem(FiltrateItem.Type.LAYOUT, R.string.files_menu_layout));
            items.add(new FiltrateItem(FiltrateItem.Type.SORT, R.string.files_menu_sort));
            FiltrateAdapter menuAdapter = new FiltrateAdapter(items);
            menuAdapter.setOnItemClickListener(new AudioFilterClickListener(this));
            ListView menu = new ListView(this);
            menu.setAdapter(menuAdapter);
            // The last argument makes the popup focusable; the white background gives it a visible
            // box.
            filtratePopup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            filtratePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        filtratePopup.showAsDropDown(binding.ivFiltrate);
    }

    /**
     * One row per audio file: its name, then its size and modification date in the device's
     * formats.
     */
    static final class AudioAdapter extends BaseQuickAdapter<ZFileBean, BaseViewHolder> {
        AudioAdapter() {
            // Starts with no data; showFiles fills it.
            super(R.layout.files_item_audio, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZFileBean item) {
            Context context = helper.itemView.getContext();
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getFileName());
            ((TextView) helper.getView(R.id.tv_info)).setText(Formatter.formatFileSize(context, item.getSize())
                    + "  " + DateFormat.getDateFormat(context).format(new Date(item.getDate())));
        }
    }

    /**
     * Rows of the menu popup, each showing its item's title resource.
     */
    static final class FiltrateAdapter extends BaseQuickAdapter<FiltrateItem, BaseViewHolder> {
        FiltrateAdapter(List<FiltrateItem> items) {
            super(R.layout.files_item_filtrate, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, FiltrateItem item) {
            ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitleRes());
        }
    }
}
