/*
 * Turns Android widget interactions into auto-tracking events. Each protected handler gathers
 * widget-specific properties into a TrackerParams.Builder and passes it to sendEvent. sendEvent
 * adds the view's resource id name, the host Activity class name, the widget class name, the
 * interaction label and the display text, then hands one AutoTrackingEvent to Tracker.send.
 * onClickOrTouchInteracted reads the current state from the view itself, while the other handlers
 * take their values from the widget callback arguments. A static track mode, DISABLED by default,
 * is shared by every subclass through setTrackMode.
 */
package com.ixlera.sdk.event;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixlera.sdk.event.model.interaction.AutoTrackingEvent;

import java.util.Calendar;

public abstract class BaseViewAspect {

    /**
     * The mode is a single static value, so one call changes what every subclass instance sees.
     */
    public static void setTrackMode(TrackMode trackMode) {
        BaseViewAspect.trackMode = trackMode;
    }

    /**
     * Stays DISABLED until setTrackMode is called.
     */
    protected static TrackMode trackMode = TrackMode.DISABLED;
    public enum TrackMode {
        EAGER,
        PLAIN,
        FINE,
        DISABLED,
    }
    /**
     * A null view ends the call without sending anything, so a handler given no view emits no
     * event. Every handler funnels through here, so these five keys appear on every auto-tracking
     * event.
     */
    private void sendEvent(View view, String text, String method, TrackerParams.Builder builder) {
        if (view == null) return;
        try {
            // A view with no id, or an id that is not a resource, makes getResourceEntryName throw
            // NotFoundException, and the id falls back to unknown.
            builder.add(BaseTrackParams.ID, view.getContext().getResources().getResourceEntryName(view.getId()));
        } catch (Resources.NotFoundException e) {
            builder.add(BaseTrackParams.ID, BaseTrackParams.UNKNOWN);
        }
        // Only a context that is itself an Activity yields a screen name; a view inflated with a
        // wrapped or application context is recorded as unknown.
        if (view.getContext() instanceof Activity)
            builder.add(BaseTrackParams.SCREEN, ((Activity)view.getContext()).getClass().getSimpleName());
        else
            builder.add(BaseTrackParams.SCREEN, BaseTrackParams.UNKNOWN);
        // Records the concrete runtime class, so a custom Button subclass reports its own simple
        // name.
        builder.add(BaseTrackParams.TYPE, view.getClass().getSimpleName());
        builder.add(BaseTrackParams.INTERACTION, method);
        builder.add(BaseTrackParams.TEXT, text);
        // The method string serves as both the event's label argument and the viewInteraction
        // property.
        Tracker.send(AutoTrackingEvent.create(AutoTrackingEvent.AutoTrackerEventViewActionType.ViewTrackerEventViewActionTypeInteraction, method, builder.build()));
    }

    /**
     * Time picker events always carry unknown as text; only the callback's hour and minute are
     * sent.
     */
    protected void onTimePickerInteracted(TimePicker timePicker, int hourOfDay, int minute) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        builder.add(PropertiesTrackParams.HOUR, hourOfDay);
        builder.add(PropertiesTrackParams.MINUTE, minute);
        sendEvent(timePicker, BaseTrackParams.UNKNOWN, InteractionTrackParams.LABEL_INTERACTION_SELECTED, builder);
    }

    protected void onCompoundInteracted(CompoundButton compoundButton, boolean newValue) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        builder.add(PropertiesTrackParams.CHECKED, newValue);
        // Null text falls back to unknown, but empty text is sent as an empty string, unlike the
        // click path, which treats empty text as unknown.
        CharSequence text = compoundButton.getText();
        sendEvent(compoundButton, text != null ? text.toString() : BaseTrackParams.UNKNOWN, InteractionTrackParams.LABEL_INTERACTION_CHECKED, builder);
    }

    protected void onDatePickerInteracted(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        builder.add(PropertiesTrackParams.YEAR, year);
        // Picker months are zero-based, so monthOfYear 0 is recorded as month 1 and 11 as 12.
        builder.add(PropertiesTrackParams.MONTH, monthOfYear + 1);
        builder.add(PropertiesTrackParams.DAY, dayOfMonth);
        // No zero padding is applied: monthOfYear 2 and dayOfMonth 5 give the parts 3 and 5.
        String datetime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        builder.add(PropertiesTrackParams.DATE, datetime);
        // Calendar months are zero-based too, so monthOfYear goes in unchanged; set only replaces
        // year, month and day, so DATETIME keeps the current time of day and default time zone
        // from getInstance.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        builder.add(PropertiesTrackParams.DATETIME, calendar.getTime());
        sendEvent(datePicker, BaseTrackParams.UNKNOWN, InteractionTrackParams.LABEL_INTERACTION_SELECTED, builder);
    }

    protected void onNumberPickerInteracted(NumberPicker numberPicker, int oldValue, int newValue) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        builder.add(PropertiesTrackParams.VALUE, oldValue);
        sendEvent(numberPicker, BaseTrackParams.UNKNOWN, InteractionTrackParams.LABEL_INTERACTION_SELECTED, builder);
    }

    protected void onRadioGroupInteracted(RadioGroup radioGroup, int checkedId) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        try {
            // checkedId is -1 when the group is cleared; -1 has no resource entry, so CHECKED_ID
            // becomes unknown.
            String name = radioGroup.getContext().getResources().getResourceEntryName(checkedId);
            builder.add(PropertiesTrackParams.CHECKED_ID, name);
        } catch (Resources.NotFoundException e) { builder.add(PropertiesTrackParams.CHECKED_ID, BaseTrackParams.UNKNOWN); }
        sendEvent(radioGroup, BaseTrackParams.UNKNOWN, InteractionTrackParams.LABEL_INTERACTION_SELECTED, builder);
    }

    protected void onRatingBarInteracted(RatingBar ratingBar, float rating, boolean fromUser) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        builder.add(PropertiesTrackParams.RATING, rating);
        // fromUser is passed through so that programmatic changes can be told apart from user
        // touches.
        builder.add(PropertiesTrackParams.FROM_USER, fromUser);
        sendEvent(ratingBar, BaseTrackParams.UNKNOWN, InteractionTrackParams.LABEL_INTERACTION_SELECTED, builder);
    }

    protected void onSeekBarInteracted(SeekBar seekBar, int progress, boolean fromUser) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        builder.add(PropertiesTrackParams.PROGRESS, progress);
        builder.add(PropertiesTrackParams.FROM_USER, fromUser);
        sendEvent(seekBar, BaseTrackParams.UNKNOWN, InteractionTrackParams.LABEL_INTERACTION_SELECTED, builder);
    }

    /**
     * The event is sent for the row view, not the AdapterView, so id, type and screen describe the
     * clicked row, and a null row view means no event.
     */
    protected void onSpinnerInteracted(AdapterView<?> parent, View view, int position, long id) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        builder.add(PropertiesTrackParams.POSITION, position);
        builder.add(PropertiesTrackParams.ITEM_ID, id);
        Object item = parent.getItemAtPosition(position);
        String text = BaseTrackParams.UNKNOWN;
        // Only String items or TextView items supply text; any other adapter item, including null,
        // leaves the text as unknown.
        if (item instanceof String)
            text = (String) item;
        else if (item instanceof TextView)
            text = ((TextView)item).getText().toString();
        sendEvent(view, text, InteractionTrackParams.LABEL_INTERACTION_SELECTED, builder);
    }

    /**
     * Picks one branch by runtime type and reads the widget's current state. The order matters
     * because several of the tested types are subclasses of types tested later.
     */
    protected void onClickOrTouchInteracted(View view, String method) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        String text = BaseTrackParams.UNKNOWN;
        // SeekBar and RatingBar both extend ProgressBar, so they must be tested before the
        // ProgressBar branch or a RatingBar would report progress instead of its rating.
        if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            builder.add(PropertiesTrackParams.PROGRESS, seekBar.getProgress());
        } else if (view instanceof RatingBar) {
            RatingBar ratingBar = (RatingBar) view;
            builder.add(PropertiesTrackParams.RATING, ratingBar.getRating());
        } else if (view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            builder.add(PropertiesTrackParams.PROGRESS, progressBar.getProgress());
        } else if (view instanceof DatePicker) {
            DatePicker datePicker = (DatePicker) view;
            builder.add(PropertiesTrackParams.YEAR, datePicker.getYear());
            builder.add(PropertiesTrackParams.MONTH, datePicker.getMonth() + 1);
            builder.add(PropertiesTrackParams.DAY, datePicker.getDayOfMonth());
            builder.add(PropertiesTrackParams.DATE, datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
        } else if (view instanceof TimePicker) {
            TimePicker timePicker = (TimePicker) view;
            builder.add(PropertiesTrackParams.HOUR, timePicker.getCurrentHour());
            builder.add(PropertiesTrackParams.MINUTE, timePicker.getCurrentMinute());
        } else if (view instanceof NumberPicker) {
            NumberPicker numberPicker = (NumberPicker) view;
            builder.add(PropertiesTrackParams.VALUE, numberPicker.getValue());
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            // getSelectedItem returns null when nothing is selected; null matches neither branch,
            // so no VALUE is added.
            Object item = spinner.getSelectedItem();
            if (item instanceof String) {
                String value = (String) item;
                builder.add(PropertiesTrackParams.VALUE, value);
                // An empty value is still recorded as VALUE but leaves the text as unknown.
                if (!TextUtils.isEmpty(value))
                    text = value;
            } else if (item instanceof TextView) {
                TextView textView = (TextView) item;
                builder.add(PropertiesTrackParams.VALUE, textView.getText().toString());
                CharSequence charSequence = textView.getText();
                if (!TextUtils.isEmpty(charSequence))
                    text = charSequence.toString();
            }
        } else if (view instanceof CompoundButton) {
            // CompoundButton, EditText and CheckedTextView all extend TextView, so each must be
            // tested before the final TextView branch.
            CompoundButton compoundButton = (CompoundButton) view;
            builder.add(PropertiesTrackParams.CHECKED, compoundButton.isChecked());
            String value = compoundButton.getText().toString();
            if (!TextUtils.isEmpty(value))
                text = value;
        } else if (view instanceof RadioGroup) {
            RadioGroup radioGroup = (RadioGroup) view;
            try {
                // getCheckedRadioButtonId returns -1 when nothing is checked, which ends in the
                // unknown fallback.
                builder.add(PropertiesTrackParams.CHECKED_ID, view.getContext().getResources().getResourceEntryName(radioGroup.getCheckedRadioButtonId()));
            } catch (Resources.NotFoundException e) {
                builder.add(PropertiesTrackParams.CHECKED_ID, BaseTrackParams.UNKNOWN);
            }
        } else if (view instanceof EditText) {
            // text typed into input fields is not tracked
        } else if (view instanceof CheckedTextView) {
            CheckedTextView checkedTextView = (CheckedTextView) view;
            builder.add(PropertiesTrackParams.CHECKED, checkedTextView.isChecked());
            String value = checkedTextView.getText().toString();
            if (!TextUtils.isEmpty(value))
                text = value;
        } else if (view instanceof TextView) {
            // Plain TextViews and Buttons land here; only non-empty text replaces unknown.
            TextView textView = (TextView) view;
            String value = textView.getText().toString();
            if (!TextUtils.isEmpty(value))
                text = value;
        }

        // Every branch, including a view of no listed type, reaches this call, so any non-null
        // view produces an event even when no property was added.
        sendEvent(view, text, method, builder);
    }
    /**
     * Labels used as both the event label and viewInteraction by the callback-driven handlers.
     */
    private interface InteractionTrackParams {
        String LABEL_INTERACTION_SELECTED = "selected";
        String LABEL_INTERACTION_CHECKED = "checked";
    }

    /**
     * Keys under which the handlers place widget properties in the event params.
     */
    private interface PropertiesTrackParams {
        String SELECTED = "selected";
        String POSITION = "position";
        String YEAR = "year";
        String MONTH = "month";
        String DAY = "day";
        String HOUR = "hour";
        String MINUTE = "minute";
        String VALUE = "value";
        String STATE = "state";
        String DATETIME = "datetime";
        String DATE = "date";
        String TIMEZONE = "timezone";
        String CHECKED = "checked";
        String CHECKED_ID = "checkedId";
        String RATING = "rating";
        String FROM_USER = "fromUser";
        String PROGRESS = "progress";
        String ITEM_ID = "itemId";
    }

    /**
     * Keys added by sendEvent to every event. UNKNOWN is the shared fallback for a missing id,
     * screen, text or checked id.
     */
    private interface BaseTrackParams {
        String ACTION = "screen.interaction";
        String SCREEN = "viewScreen";
        String TYPE = "viewType";
        String INTERACTION = "viewInteraction";
        String TEXT = "viewText";
        String ID = "viewId";
        String UNKNOWN = "unknown";
    }
}
