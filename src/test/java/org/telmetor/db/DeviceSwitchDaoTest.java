package org.telmetor.db;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.telmetor.db.dao.DeviceSwitchDao;
import org.telmetor.db.entity.DeviceSwitch;

public class DeviceSwitchDaoTest extends AppTest {

    @Test
    public void updateDeviceWithSwitchNamesGrowsShrinksAndRenames() throws Exception {
        int sceneId = insertScene("Casa");
        DeviceSwitchDao dao = db.deviceSwitchDao();
        background(() -> { dao.insertDeviceWithSwitchNames(switchDevice("Menjador", sceneId, "A", "B")); return null; });

        List<String> grown = Arrays.asList("A1", "B1", "C", "D");
        DeviceSwitch first = loadedSwitch(sceneId);
        first.setNumSwitches(4);
        background(() -> { dao.updateDeviceWithSwitchNames(first, grown); return null; });
        DeviceSwitch afterGrow = loadedSwitch(sceneId);
        assertEquals(grown, names(afterGrow.getSwitchNames()));
        assertEquals(4, afterGrow.getNumSwitches());

        background(() -> { dao.updateDeviceWithSwitchNames(afterGrow, Arrays.asList("X")); return null; });
        assertEquals(Arrays.asList("X"), names(loadedSwitch(sceneId).getSwitchNames()));

        DeviceSwitch renamed = loadedSwitch(sceneId);
        renamed.setName("Cuina");
        background(() -> { dao.updateDeviceWithSwitchNames(renamed, Arrays.asList("Y")); return null; });
        DeviceSwitch afterRename = loadedSwitch(sceneId);
        assertEquals(Arrays.asList("Y"), names(afterRename.getSwitchNames()));
        assertEquals("Cuina", afterRename.getName());
    }
}
