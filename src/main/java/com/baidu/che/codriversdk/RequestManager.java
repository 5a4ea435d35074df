package com.baidu.che.codriversdk;

import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.che.codriver.ICoDriverListener;
import com.baidu.che.codriver.ICoDriverService;
import com.baidu.che.codriversdk.command.AsrCommandHandler;
import com.baidu.che.codriversdk.command.CarInfoQueryCommandHandler;
import com.baidu.che.codriversdk.command.ClientManager;
import com.baidu.che.codriversdk.command.CommonCommandHandler;
import com.baidu.che.codriversdk.command.ConfigCommandHandler;
import com.baidu.che.codriversdk.command.ConversationCommandHandler;
import com.baidu.che.codriversdk.command.DrivingRecorderCommandHandler;
import com.baidu.che.codriversdk.command.IntelligentModeCommandHandler;
import com.baidu.che.codriversdk.command.LocationCommandHandler;
import com.baidu.che.codriversdk.command.MediaCommandHandler;
import com.baidu.che.codriversdk.command.MusicCommandHandler;
import com.baidu.che.codriversdk.command.MysoundCommandHandler;
import com.baidu.che.codriversdk.command.NaviCommandHandler;
import com.baidu.che.codriversdk.command.PrivateRadioCommandHandler;
import com.baidu.che.codriversdk.command.ProfilesCommandHandler;
import com.baidu.che.codriversdk.command.RecordCommandHandler;
import com.baidu.che.codriversdk.command.ScheduleCommandHandler;
import com.baidu.che.codriversdk.command.SmartHomeCommandHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK side of the link to the voice assistant service: keeps one command handler per tool
 * name ("map.tool", "system.tool", ...), hands commands that the service sends to the handler of
 * their tool, and sends the managers' requests to the service.
 */
public class RequestManager {
    private static final String TAG = "RequestManager";

    /**
     * Receives the commands of one tool: cmdType is the tool name, param the function, data its
     * payload. Returns the answer sent back to the service (null when not handled).
     */
    public interface CommandHandler {
        String onCommand(String cmdType, String param, String data);
    }

    private static final RequestManager INSTANCE = new RequestManager();

    private final Map<String, CommandHandler> mHandlers = new HashMap<>();
    private ICoDriverService mService;
    private String mPackageName;

    private final ICoDriverListener mListener = new ICoDriverListener.ICoDriverListenerStub() {
        @Override
        public String onCommand(String pkg, String cmd, String param, String extra) {
            return dispatch(cmd, param, extra);
        }
    };

    private RequestManager() {
        mHandlers.put(ToolNames.SYSTEM_TOOL, new ClientManager());
        mHandlers.put(ToolNames.MAP_TOOL, new NaviCommandHandler());
        mHandlers.put(ToolNames.MEDIA_TOOL, new MediaCommandHandler());
        mHandlers.put(ToolNames.MUSIC_TOOL, new MusicCommandHandler());
        mHandlers.put(ToolNames.ASR_TOOL, new AsrCommandHandler());
        mHandlers.put(ToolNames.CONFIG_TOOL, new ConfigCommandHandler());
        mHandlers.put(ToolNames.PRIVATE_RADIO_TOOL, new PrivateRadioCommandHandler());
        mHandlers.put(ToolNames.RECORD_TOOL, new RecordCommandHandler());
        mHandlers.put(ToolNames.SCHEDULE_TOOL, new ScheduleCommandHandler());
        mHandlers.put(ToolNames.INTELLIGENT_TOOL, new IntelligentModeCommandHandler());
        mHandlers.put(ToolNames.CAR_INFO_TOOL, new CarInfoQueryCommandHandler());
        mHandlers.put(ToolNames.CAMERA_TOOL, new DrivingRecorderCommandHandler());
        mHandlers.put(ToolNames.MYSOUND_TOOL, new MysoundCommandHandler());
        mHandlers.put(ToolNames.CONVERSATION_TOOL, new ConversationCommandHandler());
        mHandlers.put(ToolNames.SMARTHOME_TOOL, new SmartHomeCommandHandler());
        mHandlers.put(ToolNames.COMMON_TOOL, new CommonCommandHandler());
        mHandlers.put(ToolNames.LOCATION_TOOL, new LocationCommandHandler());
        mHandlers.put(ToolNames.PROFILES_TOOL, new ProfilesCommandHandler());
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public CommandHandler getCommandHandler(String tool) {
        return mHandlers.get(tool);
    }

    /**
     * Links to the service once it is bound: registers this SDK's listener under the package name,
     * so that the service can send commands, and sends the requests from then on.
     */
    public void setCoDriverService(String packageName, ICoDriverService service) {
        mPackageName = packageName;
        mService = service;
        if (service != null) {
            try {
                service.registerListener(packageName, mListener);
            } catch (RemoteException e) {
                LogUtil.e(TAG, "registerListener failed: " + e);
            }
        }
    }

    private String dispatch(String tool, String param, String data) {
        CommandHandler handler = TextUtils.isEmpty(tool) ? null : mHandlers.get(tool);
        if (handler == null) {
            LogUtil.e(TAG, "no handler for " + tool);
            return null;
        }
        return handler.onCommand(tool, param, data);
    }

    public String sendRequest(String tool, String action, String param) {
        ICoDriverService service = mService;
        if (service == null) {
            LogUtil.d(TAG, "not connected, dropped " + tool + " " + action);
            return null;
        }
        try {
            return service.sendCommand(mPackageName, tool, action, param);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "sendRequest failed: " + e);
            return null;
        }
    }

    public String sendRequestSync(String tool, String action, String param) {
        ICoDriverService service = mService;
        if (service == null) {
            LogUtil.d(TAG, "not connected, dropped " + tool + " " + action);
            return null;
        }
        try {
            return service.sendCommandSync(mPackageName, tool, action, param);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "sendRequestSync failed: " + e);
            return null;
        }
    }
}
