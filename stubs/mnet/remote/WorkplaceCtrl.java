/*
 * Stand-in for the instrument host: its workplaces, method groups and determinations. A
 * determination runs for RUN_MILLIS on a thread of its own and reports its states to the
 * listeners, in order on the event thread.
 */
package mnet.remote;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * Keeps the workplace, group and method names that load splits from comma-separated properties,
 * dropping blank items. A workplace reads BUSY from startDetermination until its thread wakes;
 * each change fires a phase event (7), then a state event (0). A method found in any group loads
 * on any workplace, and any other name sends a user message. Mode changes, sample data and
 * stopHardware are only logged.
 */
public class WorkplaceCtrl {
    private static final long RUN_MILLIS = 3000;
    private final List<RemoteStateChangeListener> listeners = new CopyOnWriteArrayList<RemoteStateChangeListener>();
    private final Set<String> busy = ConcurrentHashMap.newKeySet();
    private final Map<String, String[]> methods = new ConcurrentHashMap<String, String[]>();
    private String[] workplaces = new String[0];
    private String[] groups = new String[0];

    void load(Properties host) {
        workplaces = list(host.getProperty("workplaces"));
        groups = list(host.getProperty("groups"));
        for (String group : groups) {
            methods.put(group, list(host.getProperty("group." + group)));
        }
    }

    private static String[] list(String value) {
        List<String> items = new ArrayList<String>();
        if (value != null) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items.toArray(new String[0]);
    }

    public void addRemoteStateChangeListener(RemoteStateChangeListener listener) {
        listeners.add(listener);
    }

    public String[] getControlNames() {
        return workplaces.clone();
    }

    public String getControlState(String workplace) {
        return busy.contains(workplace) ? "BUSY" : "READY";
    }

    public void setDetermMode(String workplace, int mode) {
        MagicRemoteInterface.report("determination mode " + mode + " on " + workplace);
    }

    public String[] getMethodGroupList() {
        return groups.clone();
    }

    public String[] getMethodList(String group) {
        String[] list = methods.get(group);
        return list == null ? new String[0] : list.clone();
    }

    public void loadMethod(String workplace, String method) {
        for (String[] list : methods.values()) {
            for (String known : list) {
                if (known.equals(method)) {
                    MagicRemoteInterface.report("method " + method + " loaded on " + workplace);
                    return;
                }
            }
        }
        MagicRemoteInterface.getUserMsgCtrl().send(new RemoteUserMsg("Method", "LOAD-1",
                "The method '" + method + "' cannot be loaded on " + workplace + ".",
                "Create the method or choose another one."));
    }

    public void setDeterminationSampleData(String workplace, DeterminationSampleData data) {
        for (Map.Entry<Integer, String> field : data.fields().entrySet()) {
            MagicRemoteInterface.report("sample data " + workplace + " " + field.getKey() + " = " + field.getValue());
        }
    }

    public void startDetermination(final String workplace) {
        MagicRemoteInterface.report("determination started on " + workplace);
        busy.add(workplace);
        fire(new RemoteStateEvent(workplace, 7, "BUSY", "DeterminationRunningPhase"));
        fire(new RemoteStateEvent(workplace, 0, "BUSY", "DeterminationRunningPhase"));
        Thread run = new Thread(() -> {
            try {
                Thread.sleep(RUN_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            busy.remove(workplace);
            MagicRemoteInterface.report("determination finished on " + workplace);
            fire(new RemoteStateEvent(workplace, 7, "READY", "NothingRunningPhase"));
            fire(new RemoteStateEvent(workplace, 0, "READY", "NothingRunningPhase"));
        }, "HostDetermination");
        run.setDaemon(true);
        run.start();
    }

    public void stopHardware(String workplace) {
        MagicRemoteInterface.report("hardware stopped on " + workplace);
    }

    private void fire(final RemoteStateEvent event) {
        SwingUtilities.invokeLater(() -> {
            for (RemoteStateChangeListener listener : listeners) {
                listener.remoteStateChanged(event);
            }
        });
    }
}
