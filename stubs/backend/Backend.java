// The backend replacement: an in-process stand-in for the server the plug-in talks to. It takes
// the bytes of one SSO packet (an OIDBSSOPkg framed by WupUtil), routes it by command and service
// type to a service that keeps its state in memory, and answers with transport result 1000 and an
// OIDBSSOPkg that echoes command and service type, carrying uint32_result 0 and the reply body, or
// a non-zero uint32_result and str_error_msg when the request is refused. A change that concerns
// other users is pushed to them (push, heard by PushListeners such as the host). Field numbers are the
// ones of the stand-in message classes in stubs/ (this project's own schema).
package backend;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.utils.WupUtil;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import tencent.im.oidb.oidb_sso;

public class Backend {
    /** Transport result for a packet that is not an OIDB request. */
    public static final int RESULT_BAD_PACKET = 1002;
    /** uint32_result for a command or service type nobody serves. */
    public static final int ERROR_UNKNOWN_COMMAND = 1;
    /** uint32_result for a body that does not parse. */
    public static final int ERROR_BAD_BODY = 2;

    private static Backend instance;
    /** Those who hear the pushes of this and any later backend (a reset keeps them). */
    private static final List<PushListener> pushListeners = new CopyOnWriteArrayList<PushListener>();

    private final HashMap<Integer, Service> services = new HashMap<Integer, Service>();
    private final FileService files = new FileService();

    /** One command's handler; it answers a request body with a reply body. */
    public interface Service {
        byte[] handle(long uin, int command, int serviceType, byte[] body) throws IOException, OidbException;
    }

    /** Hears what the backend pushes to a user's devices when something changes for that user. */
    public interface PushListener {
        /** A push for uin; payload holds what the client reads from it (Integer and String values). */
        void onPush(long uin, Map<String, Object> payload);
    }

    public static void addPushListener(PushListener listener) {
        if (!pushListeners.contains(listener)) {
            pushListeners.add(listener);
        }
    }

    /** Pushes to uin a payload given as name, value, name, value... */
    static void push(long uin, Object... pairs) {
        Map<String, Object> payload = new LinkedHashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            payload.put((String) pairs[i], pairs[i + 1]);
        }
        for (PushListener listener : pushListeners) {
            listener.onPush(uin, payload);
        }
    }

    /** Thrown by a service to refuse a request with an OIDB result code. */
    public static class OidbException extends Exception {
        public final int result;

        public OidbException(int result, String message) {
            super(message);
            this.result = result;
        }
    }

    public Backend() {
        OfficeService office = new OfficeService();
        FeedService feeds = new FeedService(office);
        ScheduleService schedules = new ScheduleService(office);
        ApprovalService approvals = new ApprovalService(office);
        services.put(0x8f6, feeds);
        services.put(0x8f8, feeds);
        services.put(0x8f9, feeds);
        services.put(0x8f7, files);
        services.put(0x592, schedules);
        services.put(0x4d4, approvals);
        services.put(0x51c, office);
        services.put(0x51d, office);
    }

    public static synchronized Backend getInstance() {
        if (instance == null) {
            instance = new Backend();
        }
        return instance;
    }

    /** Forgets all state, as a fresh server, and stops its file endpoint. */
    public static synchronized void reset() {
        if (instance != null) {
            instance.files.stop();
        }
        instance = null;
    }

    /** Answers one packet sent for account under the service command ssoCommand. */
    public synchronized FromServiceMsg handle(String account, String ssoCommand, byte[] sendData) {
        FromServiceMsg answer = new FromServiceMsg();
        oidb_sso.OIDBSSOPkg request = new oidb_sso.OIDBSSOPkg();
        long uin;
        try {
            uin = Long.parseLong(account);
            request.mergeFrom(WupUtil.decode(sendData));
        } catch (IOException | NumberFormatException e) {
            answer.setResultCode(RESULT_BAD_PACKET);
            return answer;
        }
        if (ssoCommand == null || !ssoCommand.startsWith("OidbSvc.")) {
            answer.setResultCode(RESULT_BAD_PACKET);
            return answer;
        }
        int command = request.uint32_command.get();
        int serviceType = request.uint32_service_type.get();
        oidb_sso.OIDBSSOPkg reply = new oidb_sso.OIDBSSOPkg();
        reply.uint32_command.set(command);
        reply.uint32_service_type.set(serviceType);
        Service service = services.get(command);
        try {
            if (service == null) {
                throw new OidbException(ERROR_UNKNOWN_COMMAND, "unknown command 0x" + Integer.toHexString(command));
            }
            byte[] body = service.handle(uin, command, serviceType, request.bytes_bodybuffer.get().toByteArray());
            reply.uint32_result.set(0);
            reply.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body));
        } catch (OidbException e) {
            reply.uint32_result.set(e.result);
            reply.str_error_msg.set(e.getMessage());
        } catch (IOException e) {
            reply.uint32_result.set(ERROR_BAD_BODY);
            reply.str_error_msg.set("bad request body");
        }
        answer.setResultCode(FromServiceMsg.RESULT_SUCCESS);
        answer.putWupBuffer(WupUtil.encode(reply.toByteArray()));
        return answer;
    }

    static OidbException unknownServiceType(int command, int serviceType) {
        return new OidbException(ERROR_UNKNOWN_COMMAND, "unknown service type " + serviceType + " of 0x" + Integer.toHexString(command));
    }

    static long now() {
        return System.currentTimeMillis();
    }
}
