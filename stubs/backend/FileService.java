// Part of the backend replacement: attachments (0x8f7). Sub-command 1 applies for an upload and
// hands out a uuid and a check key (or the uuid of the same content already held), 2 and 3 apply
// for a download of a uuid, 4 deletes uploaded files. The bytes themselves travel over the HTTP
// file endpoint (FileEndpoint) on serverName:port, started when an address is first handed out.
package backend;

import com.tencent.mobileqq.pb.ByteStringMicro;

import java.io.IOException;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import tencent.im.oidb.cmd0x8f7.oidb_cmd0x8f7;

class FileService implements Backend.Service {
    static final int RET_NO_FILE = -6101;
    static final int RET_NOT_ALLOWED = -6102;
    static final int RET_NO_ENDPOINT = -6103;
    static final String COOKIE_NAME = "dl_key";

    static final class StoredFile {
        String uuid;
        String name;
        long size;
        byte[] sha;
        byte[] md5;
        long uploader;
        byte[] checkKey;
        String cookie;
        /** The bytes received so far; complete once it holds size bytes. */
        byte[] data = new byte[0];

        boolean complete() {
            return data.length == size;
        }
    }

    String serverName = InetAddress.getLoopbackAddress().getHostAddress();
    int port;
    private FileEndpoint endpoint;

    private final SecureRandom random = new SecureRandom();
    final Map<String, StoredFile> files = new HashMap<String, StoredFile>();

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    private void startEndpoint() throws Backend.OidbException {
        if (endpoint == null) {
            try {
                endpoint = new FileEndpoint(this);
            } catch (IOException e) {
                throw new Backend.OidbException(RET_NO_ENDPOINT, "file endpoint unavailable");
            }
            port = endpoint.port();
        }
    }

    synchronized void stop() {
        if (endpoint != null) {
            endpoint.stop();
        }
    }

    @Override
    public synchronized byte[] handle(long uin, int command, int serviceType, byte[] body) throws IOException, Backend.OidbException {
        oidb_cmd0x8f7.ReqBody req = new oidb_cmd0x8f7.ReqBody().mergeFrom(body);
        oidb_cmd0x8f7.RspBody rsp = new oidb_cmd0x8f7.RspBody();
        int subcmd = req.uint32_subcmd.get();
        rsp.uint32_subcmd.set(subcmd);
        if (req.msg_source_id.has()) {
            rsp.msg_source_id.set(req.msg_source_id.get());
        }
        int ret = 0;
        switch (subcmd) {
            case 1: {
                startEndpoint();
                oidb_cmd0x8f7.ApplyUploadReqBody up = req.msg_upload_req_body;
                StoredFile file = null;
                for (StoredFile known : files.values()) {
                    if (known.complete() && known.size == up.uint64_file_size.get()
                            && Arrays.equals(known.sha, up.bytes_sha.get().toByteArray())) {
                        file = known;
                    }
                }
                rsp.msg_upload_rsp_body.bool_file_exist.set(file != null);
                if (file == null) {
                    file = new StoredFile();
                    file.uuid = UUID.randomUUID().toString();
                    file.name = up.bytes_file_name.get().toStringUtf8();
                    file.size = up.uint64_file_size.get();
                    file.sha = up.bytes_sha.get().toByteArray();
                    file.md5 = up.bytes_md5.get().toByteArray();
                    file.uploader = uin;
                    file.checkKey = randomBytes(16);
                    file.cookie = UUID.randomUUID().toString();
                    files.put(file.uuid, file);
                }
                rsp.msg_upload_rsp_body.bytes_uuid.set(ByteStringMicro.copyFromUtf8(file.uuid));
                rsp.msg_upload_rsp_body.bytes_check_key.set(ByteStringMicro.copyFrom(file.checkKey));
                rsp.msg_upload_rsp_body.bytes_server_name.set(ByteStringMicro.copyFromUtf8(serverName));
                rsp.msg_upload_rsp_body.uint32_server_port.set(port);
                rsp.msg_upload_rsp_body.uint32_expired_time.set((int) (Backend.now() / 1000L) + 86400);
                rsp.msg_upload_rsp_body.uint32_version.set(1);
                rsp.msg_upload_rsp_body.uint32_uploadip.set(0);
                break;
            }
            case 2:
            case 3: {
                String uuid = (subcmd == 2 ? req.msg_download_req_body.bytes_uuid : req.msg_downabs_req_body.bytes_uuid).get().toStringUtf8();
                StoredFile file = files.get(uuid);
                if (file == null || !file.complete()) {
                    ret = RET_NO_FILE;
                } else if (subcmd == 2) {
                    startEndpoint();
                    rsp.msg_download_rsp_body.bytes_server_name.set(ByteStringMicro.copyFromUtf8(serverName));
                    rsp.msg_download_rsp_body.bytes_url.set(ByteStringMicro.copyFromUtf8(file.uuid));
                    rsp.msg_download_rsp_body.uint32_download_port.set(port);
                    rsp.msg_download_rsp_body.bytes_cookie_name.set(ByteStringMicro.copyFromUtf8(COOKIE_NAME));
                    rsp.msg_download_rsp_body.bytes_cookie_val.set(ByteStringMicro.copyFromUtf8(file.cookie));
                    rsp.msg_download_rsp_body.uint32_version.set(1);
                } else {
                    startEndpoint();
                    rsp.msg_downabs_rsp_body.uint32_download_ip.set(0);
                    rsp.msg_downabs_rsp_body.bytes_download_dns.set(ByteStringMicro.copyFromUtf8(serverName));
                    rsp.msg_downabs_rsp_body.uint32_download_port.set(port);
                    rsp.msg_downabs_rsp_body.bytes_file_sha.set(ByteStringMicro.copyFrom(file.sha));
                    rsp.msg_downabs_rsp_body.bytes_download_key.set(ByteStringMicro.copyFromUtf8(file.uuid));
                    rsp.msg_downabs_rsp_body.bytes_cookie.set(ByteStringMicro.copyFromUtf8(COOKIE_NAME + "=" + file.cookie));
                }
                break;
            }
            case 4:
                for (ByteStringMicro uuid : req.msg_del_req_body.rpt_bytes_uuid.get()) {
                    StoredFile file = files.get(uuid.toStringUtf8());
                    if (file != null && file.uploader == uin) {
                        files.remove(file.uuid);
                    } else if (file != null) {
                        ret = RET_NOT_ALLOWED;
                    }
                }
                break;
            default:
                throw Backend.unknownServiceType(0x8f7, subcmd);
        }
        rsp.int32_ret_code.set(ret);
        if (ret != 0) {
            rsp.bytes_ret_msg.set(ByteStringMicro.copyFromUtf8(ret == RET_NO_FILE ? "file does not exist" : "not the uploader"));
        }
        return rsp.toByteArray();
    }
}
