// Part of the backend replacement: ding feeds. 0x8f6 keeps each user's unread-ding counter,
// 0x8f8 changes feeds (add, delete: by the sender for everyone, by another member of the source
// from their own list; comments, per-viewer state, quitting a feed) and 0x8f9 reads
// them (a user's list across sources, a source's pages, one feed, comments, mark all read).
// A feed is visible to its sender and its concern uins until deleted or quit by that viewer.
// A change is pushed to the others in the feed (notify type 1, as the client's observers read it):
// a new ding push proto 2 changed type 1, a confirm proto 1 type 1, a recall proto 2 type 6.
package backend;

import com.tencent.mobileqq.app.HostDirectory;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.trunk.group_feeds.group_feeds.GroupFeedsMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import tencent.im.oidb.cmd0x8f6.oidb_cmd0x8f6;
import tencent.im.oidb.cmd0x8f8.oidb_0x8f8;
import tencent.im.oidb.cmd0x8f9.oidb_0x8f9;

class FeedService implements Backend.Service {
    static final long DINGDONG_APP_ID = 1800000003L;
    static final int RESULT_EMPTY = 132;
    static final int RESULT_NO_FEED = 85;
    static final int RESULT_NOT_ALLOWED = 68;

    private static final class Viewer {
        int readFlag;
        int ignoredFlag;
        int confirmFlag;
        int readTime;
        int confirmTime;
        boolean quit;
    }

    private static final class Comment {
        int id;
        long fromUin;
        int createTime;
        GroupFeedsMessage content;
    }

    private static final class Feed {
        String id;
        int sourceType;
        long sourceCode;
        long fromUin;
        int feedsFlag;
        int createTime;
        int modifyTime;
        GroupFeedsMessage content;
        final List<Long> concernUins = new ArrayList<Long>();
        final Map<Long, Viewer> viewers = new HashMap<Long, Viewer>();
        final List<Comment> comments = new ArrayList<Comment>();
        int commentSeq;
        boolean deleted;

        Viewer viewer(long uin) {
            Viewer viewer = viewers.get(uin);
            if (viewer == null) {
                viewer = new Viewer();
                viewers.put(uin, viewer);
            }
            return viewer;
        }

        boolean visibleTo(long uin) {
            return !deleted && (fromUin == uin || concernUins.contains(uin)) && !viewer(uin).quit;
        }
    }

    /** Newest first. */
    private static final class NewestFirst implements Comparator<Feed> {
        @Override
        public int compare(Feed a, Feed b) {
            return Integer.compare(b.createTime, a.createTime);
        }
    }

    private final OfficeService office;
    private final Map<String, Feed> feeds = new LinkedHashMap<String, Feed>();
    /** Unread dings per uin: count and data version. */
    private final Map<Long, int[]> unread = new HashMap<Long, int[]>();
    private long feedSeq;

    FeedService(OfficeService office) {
        this.office = office;
    }

    private static int nowSeconds() {
        return (int) (Backend.now() / 1000L);
    }

    private int[] unread(long uin) {
        int[] counter = unread.get(uin);
        if (counter == null) {
            counter = new int[2];
            unread.put(uin, counter);
        }
        return counter;
    }

    @Override
    public byte[] handle(long uin, int command, int serviceType, byte[] body) throws IOException, Backend.OidbException {
        switch (command) {
            case 0x8f6:
                return redCount(uin, new oidb_cmd0x8f6.ReqBody().mergeFrom(body));
            case 0x8f8:
                return change(uin, serviceType, new oidb_0x8f8.ReqBody().mergeFrom(body));
            default:
                return read(uin, serviceType, new oidb_0x8f9.ReqBody().mergeFrom(body));
        }
    }

    private byte[] redCount(long uin, oidb_cmd0x8f6.ReqBody req) throws Backend.OidbException {
        int[] counter = unread(uin);
        oidb_cmd0x8f6.RspBody rsp = new oidb_cmd0x8f6.RspBody();
        rsp.uint32_result.set(0);
        oidb_cmd0x8f6.Unread value = new oidb_cmd0x8f6.Unread();
        if (req.uint32_subcmd.get() == 1) {
            value.uint32_unread_count.set(counter[0]);
            value.uint32_data_version.set(counter[1]);
            rsp.msg_get_umc.msg_unread.set(value);
        } else if (req.uint32_subcmd.get() == 2) {
            if (req.msg_dec_umc.uint32_data_version.get() == counter[1]) {
                counter[0] = Math.max(0, counter[0] - req.msg_dec_umc.uint32_amount.get());
                counter[1]++;
            }
            value.uint32_unread_count.set(counter[0]);
            value.uint32_data_version.set(counter[1]);
            rsp.msg_dec_umc.rpt_msg_unread.add(value);
        } else {
            throw Backend.unknownServiceType(0x8f6, req.uint32_subcmd.get());
        }
        return rsp.toByteArray();
    }

    // ---- 0x8f8 ----

    private byte[] change(long uin, int serviceType, oidb_0x8f8.ReqBody req) throws Backend.OidbException {
        oidb_0x8f8.RspBody rsp = new oidb_0x8f8.RspBody();
        int result = 0;
        if (req.msg_source_id.has()) {
            rsp.msg_source_id.set(req.msg_source_id.get());
        }
        switch (serviceType) {
            case 1: {
                Feed feed = new Feed();
                feed.id = "F" + (++feedSeq) + "-" + Backend.now();
                feed.sourceType = req.msg_source_id.uint32_source_type.get();
                feed.sourceCode = req.msg_source_id.uint64_source_code.get();
                feed.fromUin = uin;
                feed.feedsFlag = req.msg_add_feeds.uint32_feeds_type.get();
                feed.createTime = nowSeconds();
                feed.modifyTime = feed.createTime;
                feed.content = req.msg_add_feeds.msg_feeds.get();
                for (Long concern : feed.content.rpt_concern_uin.get()) {
                    if (!feed.concernUins.contains(concern)) {
                        feed.concernUins.add(concern);
                    }
                }
                Viewer sender = feed.viewer(uin);
                sender.readFlag = 1;
                sender.readTime = feed.createTime;
                feeds.put(feed.id, feed);
                push(feed, uin, 2, 1);
                for (Long concern : feed.concernUins) {
                    if (concern != uin) {
                        int[] counter = unread(concern);
                        counter[0]++;
                        counter[1]++;
                        office.addNotice(concern, DINGDONG_APP_ID);
                    }
                }
                rsp.msg_add_feeds_rsp.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(feed.id));
                break;
            }
            case 5: {
                String id = req.msg_del_feeds.bytes_feeds_id.get().toStringUtf8();
                Feed feed = feeds.get(id);
                if (feed == null || feed.deleted) {
                    result = RESULT_NO_FEED;
                } else if (feed.fromUin != uin) {
                    HostDirectory.Group source = feed.sourceType == 2 ? HostDirectory.discussion(String.valueOf(feed.sourceCode))
                            : HostDirectory.troop(String.valueOf(feed.sourceCode));
                    if (source != null && source.members.containsKey(String.valueOf(uin))) {
                        feed.viewer(uin).quit = true;
                    } else {
                        result = RESULT_NOT_ALLOWED;
                    }
                } else {
                    feed.deleted = true;
                    feed.modifyTime = nowSeconds();
                    push(feed, uin, 2, 6);
                }
                rsp.msg_del_feeds_rsp.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(id));
                break;
            }
            case 2: {
                String id = req.msg_add_cmmnt.bytes_feeds_id.get().toStringUtf8();
                Feed feed = feeds.get(id);
                if (feed == null || !feed.visibleTo(uin)) {
                    result = feed == null || feed.deleted ? RESULT_NO_FEED : RESULT_NOT_ALLOWED;
                } else {
                    Comment comment = new Comment();
                    comment.id = ++feed.commentSeq;
                    comment.fromUin = uin;
                    comment.createTime = nowSeconds();
                    comment.content = req.msg_add_cmmnt.msg_comment.get();
                    // the mentioned uins come beside the comment and are read back inside it
                    comment.content.rpt_concern_uin.set(req.msg_add_cmmnt.rpt_concern_uin.get());
                    feed.comments.add(comment);
                    rsp.msg_add_cmmnt_rsp.uint32_cmmnt_id.set(comment.id);
                    rsp.msg_add_cmmnt_rsp.uint32_cmmnt_count.set(feed.comments.size());
                }
                rsp.msg_add_cmmnt_rsp.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(id));
                break;
            }
            case 6: {
                String id = req.msg_del_cmmnt.bytes_feeds_id.get().toStringUtf8();
                int commentId = req.msg_del_cmmnt.uint32_cmmnt_id.get();
                Feed feed = feeds.get(id);
                if (feed == null || feed.deleted) {
                    result = RESULT_NO_FEED;
                } else {
                    for (int i = 0; i < feed.comments.size(); i++) {
                        Comment comment = feed.comments.get(i);
                        if (comment.id == commentId && (comment.fromUin == uin || feed.fromUin == uin)) {
                            feed.comments.remove(i);
                            break;
                        }
                    }
                }
                rsp.msg_del_cmmnt_rsp.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(id));
                rsp.msg_del_cmmnt_rsp.uint32_cmmnt_id.set(commentId);
                break;
            }
            case 19: {
                int setType = req.msg_set_async_state.uint32_set_type.get();
                int now = nowSeconds();
                boolean missing = false;
                for (ByteStringMicro idBytes : req.msg_set_async_state.rpt_bytes_feeds_id.get()) {
                    Feed feed = feeds.get(idBytes.toStringUtf8());
                    if (feed == null || !feed.visibleTo(uin) || setType < 1 || setType > 4) {
                        missing |= feed == null || feed.deleted;
                        rsp.msg_set_asyncmsg_state_rsp.rpt_bytes_fail_feeds_id.add(idBytes);
                        continue;
                    }
                    Viewer viewer = feed.viewer(uin);
                    if (setType == 1) {
                        viewer.confirmFlag = 1;
                        viewer.confirmTime = now;
                        push(feed, uin, 1, 1);
                    }
                    if (setType <= 2 && viewer.readFlag == 0) {
                        viewer.readFlag = 1;
                        viewer.readTime = now;
                    }
                    if (setType >= 3) {
                        viewer.ignoredFlag = setType == 3 ? 1 : 0;
                    }
                    rsp.msg_set_asyncmsg_state_rsp.rpt_bytes_success_feeds_id.add(idBytes);
                }
                if (rsp.msg_set_asyncmsg_state_rsp.rpt_bytes_success_feeds_id.isEmpty()
                        && !rsp.msg_set_asyncmsg_state_rsp.rpt_bytes_fail_feeds_id.isEmpty()) {
                    result = missing ? RESULT_NO_FEED : RESULT_NOT_ALLOWED;
                }
                rsp.msg_set_asyncmsg_state_rsp.setHasFlag(true);
                break;
            }
            case 20: {
                for (oidb_0x8f8.LiteMailIndexInfo index : req.msg_del_litemail_index.rpt_msg_lite_mail_index.get()) {
                    Feed feed = feeds.get(index.bytes_feeds_id.get().toStringUtf8());
                    if (feed != null && (feed.deleted || feed.visibleTo(uin))) {
                        feed.viewer(uin).quit = true;
                        rsp.msg_del_litemail_index_rsp.rpt_msg_succ_lite_mail_index.add(index);
                    } else {
                        rsp.msg_del_litemail_index_rsp.rpt_msg_fail_lite_mail_index.add(index);
                    }
                }
                rsp.msg_del_litemail_index_rsp.setHasFlag(true);
                break;
            }
            default:
                throw Backend.unknownServiceType(0x8f8, serviceType);
        }
        rsp.msg_result.uint32_result.set(result);
        return rsp.toByteArray();
    }

    /** Pushes a change actor made to feed to the feed's sender and concern uins but actor. */
    private static void push(Feed feed, long actor, int proto, int changedType) {
        LinkedHashSet<Long> to = new LinkedHashSet<Long>(feed.concernUins);
        to.add(feed.fromUin);
        to.remove(actor);
        for (Long uin : to) {
            Backend.push(uin, "_notify_type_", 1, "_push_proto_", proto, "_changed_type_", changedType,
                    "_feed_id_", feed.id, "_from_uin_", String.valueOf(actor),
                    "_source_type_", feed.sourceType, "_source_id_", String.valueOf(feed.sourceCode));
        }
    }

    // ---- 0x8f9 ----

    private byte[] read(long uin, int serviceType, oidb_0x8f9.ReqBody req) throws Backend.OidbException {
        oidb_0x8f9.RspBody rsp = new oidb_0x8f9.RspBody();
        int result = 0;
        if (req.msg_source_id.has()) {
            rsp.msg_source_id.set(req.msg_source_id.get());
        }
        int sourceType = req.msg_source_id.uint32_source_type.get();
        long sourceCode = req.msg_source_id.uint64_source_code.get();
        switch (serviceType) {
            case 11:
                rsp.msg_litemail_list.set(listByUin(uin, req.msg_req_get_litemail_list_by_uin));
                break;
            case 10: {
                List<Feed> page = new ArrayList<Feed>();
                for (Feed feed : feeds.values()) {
                    if (!feed.deleted && feed.sourceType == sourceType && feed.sourceCode == sourceCode) {
                        page.add(feed);
                    }
                }
                Collections.sort(page, new NewestFirst());
                int start = Math.max(0, req.msg_req_async_feeds.int32_req_start.get());
                int end = Math.min(page.size(), start + req.msg_req_async_feeds.uint32_req_num.get());
                for (int i = start; i < end; i++) {
                    rsp.rpt_feeds_recored.add(record(page.get(i), uin));
                }
                rsp.uint32_feeds_rsp_flag.set(end < page.size() ? 0 : 1);
                if (page.isEmpty()) {
                    result = RESULT_EMPTY;
                }
                break;
            }
            case 3: {
                Feed feed = feeds.get(req.msg_req_by_id.bytes_feeds_id.get().toStringUtf8());
                if (feed == null || feed.deleted || feed.sourceType != sourceType || feed.sourceCode != sourceCode) {
                    result = RESULT_EMPTY;
                } else {
                    rsp.rpt_feeds_recored.add(record(feed, uin));
                }
                break;
            }
            case 4: {
                Feed feed = feeds.get(req.msg_req_comment_by_top.bytes_feeds_id.get().toStringUtf8());
                if (feed == null || feed.deleted) {
                    result = RESULT_EMPTY;
                } else {
                    int start = Math.max(0, req.msg_req_comment_by_top.int32_req_start.get());
                    int end = Math.min(feed.comments.size(), start + req.msg_req_comment_by_top.uint32_req_num.get());
                    for (int i = start; i < end; i++) {
                        Comment comment = feed.comments.get(i);
                        oidb_0x8f9.GroupFeedsCommentRecord record = new oidb_0x8f9.GroupFeedsCommentRecord();
                        record.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(feed.id));
                        record.msg_source_id.set(sourceId(feed));
                        record.uint64_from_uin.set(comment.fromUin);
                        record.uint32_comment_id.set(comment.id);
                        record.uint32_create_time.set(comment.createTime);
                        record.uint32_modify_time.set(comment.createTime);
                        record.msg_comment_content.set(comment.content);
                        rsp.rpt_feeds_comments.add(record);
                    }
                }
                break;
            }
            case 12: {
                int endTime = req.msg_set_all_litemail_readed_by_endtime.uint32_end_time.get();
                int now = nowSeconds();
                for (Feed feed : feeds.values()) {
                    if (feed.visibleTo(uin) && feed.createTime <= endTime && feed.viewer(uin).readFlag == 0) {
                        feed.viewer(uin).readFlag = 1;
                        feed.viewer(uin).readTime = now;
                    }
                }
                rsp.msg_set_all_litemail_readed_by_endtime.uint32_result.set(0);
                break;
            }
            default:
                throw Backend.unknownServiceType(0x8f9, serviceType);
        }
        rsp.msg_result_msg.uint32_result.set(result);
        return rsp.toByteArray();
    }

    /**
     * One page of uin's feeds, newest first, no newer than the end time, with the filter
     * (1 not ignored, 2 ignored). Against the client's briefs: result 1 for a new or changed
     * feed, 3 for one that has only become read, 2 for one the client holds but may no longer
     * see; unchanged feeds are left out.
     */
    private oidb_0x8f9.GetLiteMailListByUinRsp listByUin(long uin, oidb_0x8f9.GetLiteMailListByUinReq req) {
        int endTime = req.uint32_end_time.get();
        int filter = req.msg_filter.uint32_filter_type.get();
        List<Feed> all = new ArrayList<Feed>();
        for (Feed feed : feeds.values()) {
            int ignored = feed.viewer(uin).ignoredFlag;
            if (feed.visibleTo(uin) && feed.createTime <= endTime
                    && (filter != 1 || ignored == 0) && (filter != 2 || ignored != 0)) {
                all.add(feed);
            }
        }
        Collections.sort(all, new NewestFirst());
        int amount = Math.min(req.uint32_amount.get(), all.size());
        // the client's next page ends at the start time inclusively: a page takes every feed of
        // its last second, and a further page starts a second earlier, so none comes twice and
        // a second with more feeds than a page cannot hold the list in place
        while (amount > 0 && amount < all.size() && all.get(amount).createTime == all.get(amount - 1).createTime) {
            amount++;
        }
        List<Feed> page = all.subList(0, amount);
        Map<String, oidb_0x8f9.LiteMailBrief> briefs = new HashMap<String, oidb_0x8f9.LiteMailBrief>();
        for (oidb_0x8f9.LiteMailBrief brief : req.rpt_msg_litemail_list.get()) {
            briefs.put(brief.bytes_feeds_id.get().toStringUtf8(), brief);
        }
        oidb_0x8f9.GetLiteMailListByUinRsp rsp = new oidb_0x8f9.GetLiteMailListByUinRsp();
        rsp.uint32_end_time.set(endTime);
        rsp.uint32_start_time.set(!page.isEmpty() && page.size() < all.size() ? page.get(page.size() - 1).createTime - 1 : 0);
        for (Feed feed : page) {
            oidb_0x8f9.LiteMailBrief brief = briefs.remove(feed.id);
            int itemResult = 1;
            if (brief != null && brief.uint32_create_time.get() == feed.createTime) {
                if (brief.uint32_my_read_status.get() == feed.viewer(uin).readFlag) {
                    continue;
                }
                itemResult = 3;
            }
            oidb_0x8f9.LiteMail item = new oidb_0x8f9.LiteMail();
            item.uint32_result.set(itemResult);
            item.msg_mail.set(record(feed, uin));
            rsp.rpt_msg_litemail_list.add(item);
        }
        for (Map.Entry<String, oidb_0x8f9.LiteMailBrief> left : briefs.entrySet()) {
            Feed feed = feeds.get(left.getKey());
            if (feed == null || !feed.visibleTo(uin)) {
                oidb_0x8f9.LiteMail item = new oidb_0x8f9.LiteMail();
                item.uint32_result.set(2);
                item.msg_mail.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(left.getKey()));
                item.msg_mail.msg_source_id.uint32_source_type.set(left.getValue().msg_source_id.uint32_source_type.get());
                item.msg_mail.msg_source_id.uint64_source_code.set(left.getValue().msg_source_id.uint64_source_code.get());
                item.msg_mail.uint32_create_time.set(left.getValue().uint32_create_time.get());
                rsp.rpt_msg_litemail_list.add(item);
            }
        }
        // "empty" only when uin has no ding at all: the client then stops; a filter or a time
        // with nothing left is an exhausted page (start time 0)
        boolean none = true;
        for (Feed feed : feeds.values()) {
            none &= !feed.visibleTo(uin);
        }
        rsp.uint32_result.set(none && rsp.rpt_msg_litemail_list.isEmpty() ? RESULT_EMPTY : 0);
        return rsp;
    }

    private static oidb_0x8f9.SourceID sourceId(Feed feed) {
        oidb_0x8f9.SourceID id = new oidb_0x8f9.SourceID();
        id.uint32_source_type.set(feed.sourceType);
        id.uint64_source_code.set(feed.sourceCode);
        return id;
    }

    /** The feed as viewer sees it. */
    private static oidb_0x8f9.GroupFeedsRecord record(Feed feed, long viewer) {
        oidb_0x8f9.GroupFeedsRecord record = new oidb_0x8f9.GroupFeedsRecord();
        record.uint64_from_uin.set(feed.fromUin);
        record.bytes_feeds_id.set(ByteStringMicro.copyFromUtf8(feed.id));
        record.uint32_feeds_flag.set(feed.feedsFlag);
        record.uint32_create_time.set(feed.createTime);
        record.uint32_modify_time.set(feed.modifyTime);
        record.uint32_comment_num.set(feed.comments.size());
        Viewer state = feed.viewer(viewer);
        record.msg_feeds_state.uint32_readed_flag.set(state.readFlag);
        record.msg_feeds_state.uint32_ignored_flag.set(state.ignoredFlag);
        record.msg_feeds_state.uint32_concern_flag.set(feed.fromUin == viewer ? 1 : state.confirmFlag);
        record.msg_source_id.set(sourceId(feed));
        record.msg_feeds_content.set(feed.content);
        for (Long concern : feed.concernUins) {
            Viewer other = feed.viewer(concern);
            oidb_0x8f9.ConcernUinInfo info = new oidb_0x8f9.ConcernUinInfo();
            info.uint64_concern_uin.set(concern);
            info.uint32_confirm_time.set(other.confirmTime);
            info.uint32_read_time.set(other.readTime);
            record.rpt_concern_uin_info.add(info);
        }
        return record;
    }
}
