package org.telmetor.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.telmetor.R;
import org.telmetor.db.entity.DeviceSwitch;

/**
 * Lists the switch devices of a scene with their IP addresses. Tapping a row opens
 * DeviceSwitchActivity for that device.
 */
public class DevSwitchesListAdapter extends RecyclerView.Adapter<DevSwitchesListAdapter.DeviceViewHolder> {

    class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView nameItemView;
        private final TextView ipItemView;

        private DeviceViewHolder(View itemView) {
            super(itemView);
            nameItemView = itemView.findViewById(R.id.textDeviceName);
            ipItemView = itemView.findViewById(R.id.textDeviceIP);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            DeviceSwitch device = mDevices.get(getLayoutPosition());
            Context context = view.getContext();
            Intent intent = new Intent(context, DeviceSwitchActivity.class);
            intent.putExtra(DeviceSwitchActivity.EXTRA_DEVICE, device);
            context.startActivity(intent);
        }
    }

    private final LayoutInflater mInflater;
    private List<DeviceSwitch> mDevices; // Cached copy of devices

    DevSwitchesListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = mInflater.inflate(R.layout.device_item, parent, false);
        return new DeviceViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        if (mDevices != null) {
            DeviceSwitch current = mDevices.get(position);
            holder.nameItemView.setText(current.getName());
            holder.ipItemView.setText(current.getIp());
        }
    }

    void setDevices(List<DeviceSwitch> devices) {
        mDevices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mDevices != null)
            return mDevices.size();
        else return 0;
    }
}
