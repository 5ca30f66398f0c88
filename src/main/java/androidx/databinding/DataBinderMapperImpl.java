/*
 * Answers the binding library's two lookups: which binding to build for a layout id, and which
 * layout id a root view's tag stands for. The static initializer calls add once per layout, so
 * both maps are full before either lookup can run, and nothing writes them afterwards.
 * getDataBinder reads only BINDERS and getLayoutId reads only LAYOUT_IDS. Layouts from several
 * modules share the two maps, each keyed by its own module's R id.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;

/**
 * The app's binding mapper: each layout with a binding, by layout id and by its root tag
 * "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Has the shape (DataBindingComponent, View) to binding, so each BindingImpl's public
     * two-argument constructor fits it directly as ClassName::new.
     */
    private interface Binder {
        ViewDataBinding create(DataBindingComponent bindingComponent, View view);
    }

    /**
     * Layout id to binder. A SparseArray keys on int ids without boxing them, and reading an id
     * never added gives null.
     */
    private static final SparseArray<Binder> BINDERS = new SparseArray<>();
    /**
     * Root tag to layout id. It is written in the same add call as BINDERS, so every tag here
     * points to an id that has a binder.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    /**
     * name must match the layout file's name, because the key built from it, for example
     * "layout/dialog_withdraw_tip_0", is what getLayoutId is asked for. Adding the same id twice
     * keeps only the later binder, while both tags stay mapped to that id.
     */
    private static void add(int layoutId, String name, Binder binder) {
        BINDERS.put(layoutId, binder);
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    static {
        add(com.garrilix.sksc.R.layout.fragment_tool_box, "fragment_tool_box",
                com.garrilix.sksc.databinding.FragmentToolBoxBindingImpl::new);
        add(com.garrilix.sksc.R.layout.fragment_tool_battery_check, "fragment_tool_battery_check",
                com.garrilix.sksc.databinding.FragmentToolBatteryCheckBindingImpl::new);
        add(com.garrilix.sksc.R.layout.fragment_tool_battery_check_result, "fragment_tool_battery_check_result",
                com.garrilix.sksc.databinding.FragmentToolBatteryCheckResultBindingImpl::new);
        add(com.garrilix.sksc.R.layout.fragment_temp_cooling_tool, "fragment_temp_cooling_tool",
                com.garrilix.sksc.databinding.FragmentTempCoolingToolBindingImpl::new);
        add(com.common.withdraw.R.layout.dialog_withdraw_select_pay_type, "dialog_withdraw_select_pay_type",
                com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBindingImpl::new);
        add(com.common.withdraw.R.layout.dialog_withdraw_success_new, "dialog_withdraw_success_new",
                com.common.withdraw.databinding.DialogWithdrawSuccessNewBindingImpl::new);
        add(com.common.withdraw.R.layout.dialog_withdraw_tip, "dialog_withdraw_tip",
                com.common.withdraw.databinding.DialogWithdrawTipBindingImpl::new);
        add(com.ralrolio.common_business.R.layout.dialog_nine_lottery_close, "dialog_nine_lottery_close",
                com.ralrolio.common_business.databinding.DialogNineLotteryCloseBindingImpl::new);
        add(com.ralrolio.common_business.R.layout.dialog_nine_withdraw_success, "dialog_nine_withdraw_success",
                com.ralrolio.common_business.databinding.DialogNineWithdrawSuccessBindingImpl::new);
        add(com.ralrolio.common_business.R.layout.dialog_red_withdraw, "dialog_red_withdraw",
                com.ralrolio.common_business.databinding.DialogRedWithdrawBindingImpl::new);
        add(com.garrilix.sksc.R.layout.fragment_wallpaper, "fragment_wallpaper",
                com.garrilix.sksc.databinding.FragmentWallpaperBindingImpl::new);
        add(com.garrilix.sksc.R.layout.tool_item_video_list, "tool_item_video_list",
                com.garrilix.sksc.databinding.ToolItemVideoListBindingImpl::new);
        add(com.garrilix.walk.R.layout.dialog_target_withdraw, "dialog_target_withdraw",
                com.garrilix.walk.databinding.DialogTargetWithdrawBindingImpl::new);
        add(com.garrilix.answer.R.layout.dialog_game_task, "dialog_game_task",
                com.garrilix.answer.databinding.DialogGameTaskBindingImpl::new);
        add(com.garrilix.walk.R.layout.fragment_answer_pic_guess_idiom, "fragment_answer_pic_guess_idiom",
                com.garrilix.walk.databinding.FragmentAnswerPicGuessIdiomBindingImpl::new);
        add(com.garrilix.walk.R.layout.layout_top_reward, "layout_top_reward",
                com.garrilix.walk.databinding.LayoutTopRewardBindingImpl::new);
        add(com.garrilix.walk.R.layout.fragment_wallpaper_detail, "fragment_wallpaper_detail",
                com.garrilix.walk.databinding.FragmentWallpaperDetailBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id gives null rather than throwing. A known id builds a new binding on
        // every call; nothing is cached.
        Binder binder = BINDERS.get(layoutId);
        return binder == null ? null : binder.create(bindingComponent, view);
    }

    @Override
    public int getLayoutId(String tag) {
        // An unregistered or null tag gives 0, which Android never uses as a resource id.
        Integer layoutId = LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}
