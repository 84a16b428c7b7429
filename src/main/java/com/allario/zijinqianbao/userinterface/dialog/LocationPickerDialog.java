/*
 * Shows a bottom-anchored, screen-wide picker with two wheels: the left wheel lists provinces from
 * proData, and the right wheel lists the cities that cityData stores under the selected province's
 * areaId. Moving the province wheel rebuilds the city wheel's adapter and resets it to its first
 * row. This happens right away for a change that arrives outside a fling, or once when a fling
 * ends. Confirm passes both current row indices to the registered listener and then dismisses.
 * Back presses and outside taps cannot close the dialog.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AreaEntity;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.views.wheel.OnWheelChangedListener;
import com.callerix.library.views.wheel.OnWheelScrollListener;
import com.callerix.library.views.wheel.WheelView;
import com.callerix.library.views.wheel.adapter.ListWheelAdapter;

import java.util.List;

public class LocationPickerDialog extends Dialog implements View.OnClickListener
{
    /**
     * True between the start and finish of a fling on the province wheel; while it is set,
     * per-step change events skip rebuilding the city wheel, so the wheel is rebuilt once with the
     * final row.
     */
    private boolean scrolling;
    private Context mCtx;
    List<AreaEntity> proArr;
    /**
     * City lists keyed by a province's areaId, not by the province's row index in proArr.
     */
    SparseArray<List<AreaEntity>> cityArr;

    WheelView provinceWheel, cityWheel;

    private LocationPickerListener _lis;

    public LocationPickerDialog(Context context, List<AreaEntity> proData, SparseArray<List<AreaEntity>> cityData)
    {
        this(context, R.style.netLoadingDialog, proData, cityData);
    }

    public LocationPickerDialog(Context context, int themeResId, List<AreaEntity> proData, SparseArray<List<AreaEntity>> cityData)
    {
        super(context, themeResId);
        setContentView(R.layout.dialog_location_picker);
        mCtx = context;
        proArr = proData;
        cityArr = cityData;
        // initView reads proArr and cityArr, so both must be assigned before it runs. proArr must
        // hold at least one entry, because the first city list comes from proArr.get(0).
        initView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width spans the full screen, and the gravity pins the dialog to the bottom edge.
        lp.width = PhoneUtils.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);
    }

    void initView()
    {
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvCfm).setOnClickListener(this);

        provinceWheel = (WheelView) findViewById(R.id.provinceWheel);
        cityWheel = (WheelView) findViewById(R.id.cityWheel);

        provinceWheel.setViewAdapter(new LocationPickerAdapter(mCtx, proArr));
        // Seeds the city wheel with the first province's cities so it matches the province wheel's
        // initial row 0.
        cityWheel.setViewAdapter(new LocationPickerAdapter(mCtx, cityArr.get(proArr.get(0).areaId)));

        provinceWheel.addChangingListener(new OnWheelChangedListener()
        {
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                // Updating attributes if wheel scrolling is finished
                if (!scrolling)
                {
                    updateCities(cityWheel, newValue);
                }
            }
        });
        provinceWheel.addScrollingListener(new OnWheelScrollListener()
        {
            public void onScrollingStarted(WheelView wheel)
            {
                scrolling = true;
            }

            public void onScrollingFinished(WheelView wheel)
            {
                scrolling = false;
                // Uses the wheel's final row, since the change events fired during the fling were
                // skipped.
                updateCities(cityWheel, wheel.getCurrentItem());
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Falls through into the cancel case so a confirm also dismisses; the listener
            // receives row indices, not entities.
            case R.id.tvCfm:
                if (_lis != null)
                {
                    _lis.onPickerSelected(provinceWheel.getCurrentItem(), cityWheel.getCurrentItem());
                }
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * Swaps in the city list for province row index and resets the wheel to row 0, so an old city
     * index never points into another province's list. Example: index 2 shows
     * cityArr.get(proArr.get(2).areaId).
     */
    void updateCities(WheelView wheelView, int index)
    {
        wheelView.setViewAdapter(new LocationPickerAdapter(mCtx, cityArr.get(proArr.get(index).areaId)));
        wheelView.setCurrentItem(0);
    }

    public void setPickerListener(LocationPickerListener lis)
    {
        _lis = lis;
    }

    /**
     * Positions are row indices: firstPosition indexes proArr, and secondPosition indexes that
     * province's city list. For example, (2, 5) means cityArr.get(proArr.get(2).areaId).get(5).
     */
    public interface LocationPickerListener
    {
        void onPickerSelected(int firstPosition, int secondPosition);
    }

    /**
     * Draws each row as centered single-line text at 14sp in the minor text color, with 10dp of
     * padding above and below.
     */
    private class LocationPickerAdapter extends ListWheelAdapter<AreaEntity>
    {
        private final int paddingDimens;

        public LocationPickerAdapter(Context context, List<AreaEntity> list)
        {
            super(context, list);
            paddingDimens = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            setTextSize(context.getResources().getDimensionPixelOffset(R.dimen.sp_14));
            setTextColor(context.getResources().getColor(R.color.txt_minor));
        }

        @Override
        protected void configureTextView(TextView view)
        {
            view.setGravity(Gravity.CENTER);
            view.setLines(1);
            view.setPadding(0, paddingDimens, 0, paddingDimens);
        }
    }
}
