/*
 * Lets the user pick one of three disguise launcher icons from a three-column grid on the
 * dialog_choose_fake_icon layout. Once BaseDialog has inflated the layout, the constructor builds
 * the items list and passes it to a FakeIconAdapter bound to the recycler view. A tap dismisses
 * the dialog, saves that item's launcherIcon through SettingsHolder, then calls onCloseAction.
 * When the host is MainActivity, that hook refreshes its disguise setup buttons, which the close
 * button also triggers.
 */
package ui.dialog;

import androidx.annotation.NonNull;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.app.hider.space.core.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.disguise.ResourceItem;
import app.disguise.FakeIconAdapter;

import privacy.space.hide.app.R;

import settings.SettingsHolder;

public class IconPickerDialog extends BaseDialog {

    /**
     * List order is grid order, and onIconSelected indexes this list by the adapter position.
     */
    public List<ResourceItem> items;


    public IconPickerDialog(@NonNull Activity activity) {
        super(activity);
        // Has to run before setupRecycler, which gives this list to the adapter.
        loadIcons();
        setupRecycler();
    }

    @Override
    public void initLayout() {
        layoutRes = R.layout.dialog_choose_fake_icon;
    }

    @Override
    public void onCloseAction() {
        // Any host other than MainActivity gets no refresh.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateDisguiseSetupButtons();
        }
    }

    public final void loadIcons() {
        items = new ArrayList<>();

        ResourceItem browser = new ResourceItem();
        browser.label = getContext().getString(R.string.icon_browser);
        // Saved unchanged by onIconSelected; position and value differ, since position 0 maps to
        // 3, 1 to 2 and 2 to 1.
        browser.launcherIcon = 3;
        browser.iconResId = R.drawable.ic_calcu_icon_browse;
        items.add(browser);

        ResourceItem calculator = new ResourceItem();
        calculator.label = getContext().getString(R.string.icon_calculator);
        calculator.launcherIcon = 2;
        calculator.iconResId = R.drawable.ic_calcu_icon_calculator;
        items.add(calculator);

        ResourceItem privacy = new ResourceItem();
        privacy.label = getContext().getString(R.string.icon_privacy);
        privacy.launcherIcon = 1;
        privacy.iconResId = R.drawable.ic_calcu_icon_privacy;
        items.add(privacy);
    }

    public final void setupRecycler() {
        FakeIconAdapter adapter = new FakeIconAdapter(activity);
        adapter.clickListener = this::onIconSelected;
        adapter.items = items;
        // Three columns, so the three items fill exactly one row.
        LinearLayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = contentView.findViewById(R.id.fragment_list_recycler_view);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * For example, tapping position 1 (calculator) calls setLauncherIcon(2); the setting is saved
     * before onCloseAction so the host's refresh sees the new value.
     */
    private void onIconSelected(int position) {
        dismiss();
        SettingsHolder.getInstance().setLauncherIcon(items.get(position).launcherIcon);
        onCloseAction();
    }
}
