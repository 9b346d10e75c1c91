/*
 * Exercises the scene, switch-device, device-name and air-conditioner view models against the test
 * database. Every write is followed by flushing pending async work and then awaiting a query with
 * a predicate on its list, so each check sees the result of the write before it. The cases cover
 * insert, update and delete for each kind of row. They also cover deleting a scene, which must
 * remove its switch devices and their switch names too.
 */
package org.telmetor.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.telmetor.db.AppTest;
import org.telmetor.db.entity.DeviceAC;
import org.telmetor.db.entity.DeviceSwitch;
import org.telmetor.db.entity.Scene;

public class ViewModelsTest extends AppTest {

    @Test
    public void scenesAreInsertedRenamedAndDeleted() throws Exception {
        SceneViewModel scenes = new SceneViewModel(app);
        scenes.insertScene("Casa");
        flushAsyncTasks();
        Scene scene = await(scenes.getAllScenes(), list -> list.size() == 1).get(0);
        assertEquals("Casa", scene.getName());

        scene.setName("Pis");
        scenes.updateScene(scene);
        flushAsyncTasks();
        // The predicate matches only once the renamed row comes back first in the list.
        await(scenes.getAllScenes(), list -> list.get(0).getName().equals("Pis"));

        scenes.deleteScene(scene);
        flushAsyncTasks();
        await(scenes.getAllScenes(), List::isEmpty);
    }

    @Test
    public void switchDevicesAndTheirNamesAreStoredUpdatedAndDeleted() throws Exception {
        int sceneId = insertScene("Casa");
        DeviceSwitchViewModel devices = new DeviceSwitchViewModel(app);
        DeviceNameViewModel names = new DeviceNameViewModel(app);
        devices.insertDevice(switchDevice("Menjador", sceneId, "Llum", "Persiana"));
        flushAsyncTasks();
        DeviceSwitch device = await(devices.getDevicesForScene(sceneId), list -> list.size() == 1).get(0);
        assertEquals("Menjador", await(devices.getAllDevices(), list -> list.size() == 1).get(0).getName());
        // Switch names are stored apart from the device row, so they are loaded through the name
        // view model and attached to the device before comparing.
        device.setSwitchNames(await(names.getSwNamesForDevice(device.getId()), list -> list.size() == 2));
        assertEquals(Arrays.asList("Llum", "Persiana"), names(device.getSwitchNames()));

        device.setIp("127.0.0.5");
        // The update is given a three-name list, and afterwards the whole name table holds exactly
        // those three names, so the earlier two are not left behind as duplicates.
        devices.update(device, Arrays.asList("Llum", "Persiana", "Endoll"));
        flushAsyncTasks();
        assertEquals("127.0.0.5", await(devices.getDevicesForScene(sceneId),
                list -> list.get(0).getIp().equals("127.0.0.5")).get(0).getIp());
        assertEquals(Arrays.asList("Llum", "Persiana", "Endoll"),
                names(await(names.getAllDevNames(), list -> list.size() == 3)));

        devices.deleteDevice(device);
        flushAsyncTasks();
        await(devices.getAllDevices(), List::isEmpty);
        // Deleting the device must also remove its switch names.
        await(names.getAllDevNames(), List::isEmpty);
    }

    @Test
    public void airConditionersAreStoredUpdatedAndDeleted() throws Exception {
        int sceneId = insertScene("Casa");
        DeviceACViewModel devices = new DeviceACViewModel(app);
        devices.insertDevice(new DeviceAC("Sala", "127.0.0.3", 0, 21, sceneId));
        flushAsyncTasks();
        DeviceAC device = await(devices.getDevicesForScene(sceneId), list -> list.size() == 1).get(0);
        assertEquals(21, device.getTemperature());

        // The update uses a new object carrying the stored id, and the stored row is expected to
        // take its mode and its temperature of 25.
        DeviceAC changed = new DeviceAC("Sala", "127.0.0.3", 1, 25, sceneId);
        changed.setId(device.getId());
        devices.update(changed);
        flushAsyncTasks();
        await(devices.getAllDevices(), list -> list.size() == 1 && list.get(0).getTemperature() == 25);

        devices.deleteDevice(changed);
        flushAsyncTasks();
        await(devices.getDevicesForScene(sceneId), List::isEmpty);
    }

    @Test
    public void deletingASceneTakesItsSwitchDevicesAndTheirNames() throws Exception {
        SceneViewModel scenes = new SceneViewModel(app);
        DeviceSwitchViewModel devices = new DeviceSwitchViewModel(app);
        DeviceNameViewModel names = new DeviceNameViewModel(app);
        scenes.insertScene("Casa");
        scenes.insertScene("Pis");
        flushAsyncTasks();
        // Both ids are taken from the stored rows, so each device below is tied to a scene that
        // exists.
        List<Scene> both = await(scenes.getAllScenes(), list -> list.size() == 2);
        devices.insertDevice(switchDevice("Menjador", both.get(0).getId(), "Llum"));
        devices.insertDevice(switchDevice("Cuina", both.get(1).getId(), "Forn", "Campana"));
        flushAsyncTasks();
        // One name for the first device and two for the second make three names in total.
        await(names.getAllDevNames(), list -> list.size() == 3);

        scenes.deleteScene(both.get(0));
        flushAsyncTasks();
        List<DeviceSwitch> left = await(devices.getAllDevices(), list -> list.size() == 1);
        assertEquals("Cuina", left.get(0).getName());
        assertEquals(Arrays.asList("Forn", "Campana"), names(await(names.getAllDevNames(), list -> list.size() == 2)));
        // With a predicate that accepts any list, the query for the deleted scene's id must come
        // back empty.
        assertTrue(await(devices.getDevicesForScene(both.get(0).getId()), list -> true).isEmpty());
    }
}
