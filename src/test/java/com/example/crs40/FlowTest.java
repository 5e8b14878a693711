package com.example.crs40;

import android.support.v7.widget.RecyclerView;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.activities.lvlObjektyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FlowTest extends StandIn {
    @Test
    public void managerReachesObjects() {
        MainActivity oMain = login("spravce", "spravce1");
        lvlObjektyActivity oObjekty = next(oMain, lvlObjektyActivity.class);
        RecyclerView oList = oObjekty.findViewById(R.id.lstObjekty);
        waitFor(() -> oList.getAdapter() != null);
        assertEquals(2, oList.getAdapter().getItemCount());
    }
}
