/*
 * Binds the fast_channel_schedule_time_item layout together with its one child TextView,
 * schedule_time. The ConstraintLayout root is exposed both through getRoot and as the
 * fastChannelScheduleTimeItem field. inflate creates the view and passes it to bind. bind returns
 * the binding, or throws when schedule_time is absent.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class FastChannelScheduleTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fastChannelScheduleTimeItem;

  @NonNull
  public final TextView scheduleTime;

  private FastChannelScheduleTimeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fastChannelScheduleTimeItem, @NonNull TextView scheduleTime) {
    this.rootView = rootView;
    this.fastChannelScheduleTimeItem = fastChannelScheduleTimeItem;
    this.scheduleTime = scheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastChannelScheduleTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastChannelScheduleTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to parent on the next line when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fast_channel_schedule_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastChannelScheduleTimeItemBinding bind(@NonNull View rootView) {
    int id;
    // Taking the root needs no lookup and cannot fail, so only a missing schedule_time can trigger
    // the break.
    missingId: {
      // The root view itself is the item container.
      ConstraintLayout fastChannelScheduleTimeItem = (ConstraintLayout) rootView;

      id = R.id.schedule_time;
      TextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot and fastChannelScheduleTimeItem always return the
      // same ConstraintLayout.
      return new FastChannelScheduleTimeItemBinding((ConstraintLayout) rootView,
          fastChannelScheduleTimeItem, scheduleTime);
    }
    // getResourceName gives the full resource name of the missing id, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
