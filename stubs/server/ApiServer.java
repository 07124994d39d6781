/*
 * Stand-in for the app's back end (not the real service, which can't be had): one plain JDK HTTP server
 * that keeps in memory what the app sends and answers from it. It takes the API router's form posts
 * ("method" names the call, answers {"status","info","data"}), uploads (multipart, any path) and serves
 * the files back under /upload/ (a picture also at the size that name_WxH.jpg asks for), the
 * group-chat room calls (/mucRoom, field "mod") and the IP lookup (/service/getIpInfo2.php: the
 * caller's address as seen here). When
 * -Ddiver.prosody.config is set, each account it registers is also made on prosody with the same
 * user number and password, and rosters are read from prosody's data directory.
 * Start: java -cp target/classes server.ApiServer [port [more ports]]  (default 18080, or -Ddiver.api.port)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.sqlite.SQLiteDataSource;

/**
 * Every piece of state sits in plain maps and lists on this object. handle serves requests on a
 * cached thread pool, but it runs answer inside synchronized(this), and codeFor takes the same
 * lock, so one request at a time reads or changes the collections, accounts, codes and rooms.
 * Records are LinkedHashMaps keyed by field name. Their values are mostly strings, plus a few
 * lists (a record's partners, a room's members) that json writes as arrays.
 */
public class ApiServer {

    /**
     * These are the status strings that reply puts under "status", and OK is what every successful
     * answer carries. Some answers send other codes as literals instead: "40060" for a duplicate
     * add, "40007" to "40009" from the wallet and the mall, and the two codes that each toggle
     * line of SPEC names for already on and already off.
     */
    static final String OK = "10000", MISSING = "40001", WRONG_PASSWORD = "40002", EXISTS = "40003",
            WRONG_CODE = "40004", NOT_FOUND = "40005";

    /**
     * What each method does, as "method op collection [args]". Ops: add (stores the form, args: id
     * field, then optional "unique=f1+f2" and "+parent.ref.counter"), list / array (paged {datalist}
     * or a bare array; "dived" lists as list does the records that cUserNo's diver logged or is a buddy on; args are filters: "param=field", "param" alone, "@param[=field]" for the
     * user that the param names (the record's c_user_no or field), "field:=value", "~param" for a text search,
     * "^param=field" for a field that starts with the param, such as a date with its year,
     * ">param=field" for a time field not earlier than the param (a record without it is as old as 1970-01-01 00:00:00),
     * "*param=type": when param is sent, only what the asking user (c_user_no, cUserNo or c_question_c_user_no) collected under that collect type,
     * "*param:value=type": so only when param is value, another value filtering the field param as "param" does,
     * "*param=table.field": when param is sent, only records that a row of the asking user's in that table names by field), get / del / upd (arg "param=field" picks the
     * record), visit (bumps a counter), toggle (args: state param, "on" value, key fields, status when
     * already on, when already off, optional counter), counts and the account and room methods by name.
     */
    static final String[] SPEC = {
        "activityOutService.addActivity add activity activity_id",
        "activityOutService.findActivity get activity activity_id",
        "activityOutService.findActivityMembers list signUp activity_id=n_sign_up_rel_id",
        "activityOutService.findActivities list activity @c_user_no state",
        "appInfoOutService.findNewVersion latest version",
        "cloudOutService.addCloud add cloud c_cloud_id",
        "courseOutService.addClass add courseClass class_id",
        "courseOutService.addCourse add course course_id",
        "courseOutService.updateCourse upd course id",
        "courseOutService.findCategories array courseCategory",
        "courseOutService.delClass del courseClass class_id",
        "courseOutService.findClasses list courseClass course_id",
        "courseOutService.findClassMembers list courseSignUp class_id",
        "courseOutService.findDestinations list courseDestination course_id",
        "cloudOutService.cloudList list cloud c_cloud_id c_cloud_dear_state ~content @c_user_no",
        "competitionOutService.addComment add playerComment id",
        "competitionOutService.findComments list playerComment player_id",
        "competitionOutService.findCompetitions list competition",
        "competitionOutService.findPlayer get player id",
        "competitionOutService.findPlayerVideos list playerVideo player_id type",
        "competitionOutService.findPlayers list player",
        "diveShopOutService.findDiveShops list shop id region_name ~content",
        "diveShopOutService.findDiveSites list site dive_shop_id",
        "diveShopOutService.findShopCoaches list coach dive_shop_id",
        "categoryOutService.findCategories list category",
        "languageOutService.findLanguages list language",
        "nearbyOutService.findNearby list nearby type",
        "nearbyOutService.findNearbyBuddies list nearbyBuddy",
        "shopOutService.addOrderComment add orderComment comment_id",
        "shopOutService.shopAuth add shopAuth shop_auth_id",
        "shopOutService.findShopAuth get shopAuth @c_user_no",
        "shopOutService.updateShopAuth upd shopAuth @c_user_no",
        "shopOutService.findShops list shop area_code ~keyword",
        "diveSiteOutService.addVisit visit site dive_site_id dive_site_visit",
        "diveSiteOutService.findDiveSiteAll list site dive_site_region_id >dive_site_update_time",
        "diveSiteOutService.findDiveSiteTypes list siteType",
        "diveSiteOutService.findDiveSites list site dive_site_type dive_site_region_id dive_site_id ~content *collect_type=3",
        "diveSiteOutService.findRegionSiteTypes list regionType",
        "equipOutService.addVisit visit equip equip_id=id n_visit",
        "equipOutService.searchEquipBaseDatas list equipBase type",
        "equipOutService.searchEquips list equip equipTypeId brandId id ~content *type=5",
        "equipTrialOutService.addApply add trialApply apply_id",
        "equipTrialOutService.addExpress add express express_id",
        "equipTrialOutService.addReport add trialReport report_id",
        "equipTrialOutService.cancelApply del trialApply trial_id @c_user_no",
        "equipTrialOutService.findApplyInfo get trialApply @c_user_no",
        "equipTrialOutService.findReport get trialReport report_id",
        "equipTrialOutService.findReports list trialReport equip_id",
        "equipTrialOutService.findTrialDetail get trial trial_id",
        "friendCircleCommentService.addFriendCircleComment add friendComment n_comment_id",
        "friendCircleCommentService.delFriendCircleComment del friendComment n_comment_id",
        "friendCircleService.addFriendCircle add friendCircle n_article_id",
        "friendCircleService.delFriendCircle del friendCircle n_article_id n_user_id",
        "friendCircleService.findFriendsCricles list friendCircle filter_user_id=n_user_id",
        "friendCircleService.praiseFriendCircle toggle praise - 1 n_user_id+n_article_id 40060 40061",
        "friendCircleService.offPraiseFriendCircle toggle praise - 0 n_user_id+n_article_id 40060 40061",
        "friendsNoteService.addNote add note n_note_id",
        "groupPhotoService.searchAllGroupPhoto list groupPhoto",
        "infomationOutService.findInfomations list information n_information_id type",
        "institutionOutService.searchInstitutionAndLevel array institution",
        "partnerOutService.addLeaveMessage add leaveMessage leave_id +cloud.leave_rel_id=c_cloud_id.n_comment_num",
        "partnerOutService.addLongPressRecord add longPress long_press_record_id",
        "partnerOutService.addRecord addRecord record diving_record_id",
        "partnerOutService.addRecordByInviteCode invite record",
        "partnerOutService.confirmRecord confirm record recordId=diving_record_id",
        "partnerOutService.confirmRecordAll confirmAll record",
        "partnerOutService.delDivingRecord del record diving_record_id",
        "partnerOutService.delDivingRecordPhoto del recordPhoto dive_photos_id",
        "partnerOutService.delLongPressRecord del longPress long_press_record_id",
        "partnerOutService.findLeaveMessages list leaveMessage c_cloud_id=leave_rel_id",
        "partnerOutService.findLongPressRecords list longPress @c_user_no",
        "partnerOutService.searchDivingRecord dived record @c_user_no ~content",
        "partnerOutService.searchDivingRecordById get record diving_record_id",
        "partnerOutService.searchDivingRecordBySeal list record @c_user_no seal",
        "partnerOutService.searchDivingRecordByYear list record @cUserNo ^createYear=diveDateTime",
        "partnerOutService.searchPartner list buddy @cUserNo=owner_c_user_no",
        "partnerOutService.searchRecordNums recordNums record",
        "partnerOutService.searchWaitConfirmRecord waiting record",
        "questionOutService.addAnswer add answer n_answer_id +question.n_question_id.c_question_answer_num",
        "questionOutService.addCollect toggle collect c_collect_status 1 c_collect_c_user_no+n_collect_rel_id+c_collect_type 40062 40063",
        "questionOutService.addLove toggle love c_love_state 1 c_love_c_user_no+n_love_rel_id+c_love_type 40060 40061",
        "questionOutService.addQuestion add question n_question_id",
        "questionOutService.addSignUp add signUp n_sign_up_id unique=c_user_no+n_sign_up_rel_id",
        "questionOutService.addVisit visit question n_question_id c_question_visit",
        "questionOutService.delAnswer del answer n_answer_id",
        "questionOutService.delQuestion del question n_question_id",
        "questionOutService.findCount counts",
        "questionOutService.findIsCanSignUp canSignUp",
        "questionOutService.findLoves list love n_question_id=n_love_rel_id c_love_type",
        "questionOutService.findQuestion list answer n_question_id",
        "questionOutService.findQuestions list question n_question_type_id *type:2=1 n_question_id n_question_theme_id ~c_question_content @c_user_no=c_question_c_user_no",
        "questionOutService.findRule list rule rel_id",
        "questionOutService.fingExplore counts",
        "questionOutService.fingRanking ranking",
        "regionOutService.findRegionAll list region",
        "sealOutService.addSeal add seal seal_id",
        "sealOutService.deleteSeal del seal seal_id",
        "sealOutService.findAllSeal list seal seal_user_no",
        "sealOutService.findAllTemplate list sealTemplate seal_template_status",
        "sealOutService.sealTemlateDetail sealDetail sealTemplate seal_template_id",
        "sealOutService.selectSeal selectSeal seal",
        "serviceNumOutService.attentOrCancel toggle attention operatType 1 cUserNo+serviceNumId 40062 40063",
        "spreadService.findSpread list spread",
        "togetherOutService.addSignUp add signUp n_sign_up_id unique=c_user_no+n_sign_up_rel_id +together.n_sign_up_rel_id=c_id.sign_up_num",
        "togetherOutService.addTogether add together c_id",
        "togetherOutService.addTogetherComment add togetherComment c_id +together.c_together_id=c_id.n_comment_num",
        "togetherOutService.delTogetherComment del togetherComment c_id",
        "togetherOutService.findSignUps list signUp n_sign_up_rel_id",
        "togetherOutService.findTogether list togetherComment c_together_id",
        "togetherOutService.findTogethers list together id=c_id c_start_local_id @other_user_no ~content",
        "togetherOutService.updateTogether upd together c_id",
        "courseOutService.findCourses list course type state city district province area ~name @teacher_no=c_user_no *collect_type=8",
        "blogOutService.findBlogs list blog *collect_type=blogCollect.blog_id",
        "courseOutService.addCourseSignUp add courseSignUp n_sign_up_id unique=c_user_no+class_id +course.course_id=id.joinCount",
        "courseOutService.findCourseSignUps list courseSignUp @c_user_no",
        "courseOutService.findCalendar array courseSignUp @c_user_no",
        "courseOutService.findCoachComments list coachComment coach_id",
        "courseOutService.findCoaches list coach languageName areaId ~keyword",
        "courseOutService.findCourse get course id",
        "courseOutService.signUpCourse add courseSignUp n_sign_up_id unique=c_user_no+course_id +course.course_id=id.joinCount",
        "courseOutService.delCourse del course id",
        "courseOutService.findCoachAuth get coachAuth @c_user_no",
        "courseOutService.updateCoachAuth upd coachAuth id set:auth_status=1",
        "tourOutService.addShare visit tour tour_id=id n_share",
        "tourOutService.addSignUpTour add tourSignUp n_sign_up_id unique=cUserNo+tourId",
        "tourOutService.findTourTypes list tourType",
        "tourOutService.findTours list tour region_id type id=tour_id ~content *collect_type=4",
        "userOutService.addAdvice add advice n_advice_id",
        "userOutService.addReport add report report_id",
        "communityOutService.searchCommunities list community ~content",
        "userOutService.addUserDownload add download n_download_id",
        "userOutService.addUserOperation add operation n_operation_id",
        "dynamicOutService.findDynamics list dynamic @dynamic_user_no=dynamic_user_no",
        "dynamicOutService.updateDynamic upd dynamic dynamic_id set:dynamic_status=1",
        "bankOutService.findBanks list bank",
        "walletOutService.findBankCards list bankCard @c_user_no",
        "walletOutService.addBankCard add bankCard bank_card_id unique=c_user_no+accountNo",
        "walletOutService.findTradeRecords list trade @c_user_no",
        "walletOutService.findUnbalancedRecords list trade @c_user_no status:=0",
        "walletOutService.setPayPassword add payPassword pay_password_id unique=c_user_no",
        "walletOutService.checkPayPassword get payPassword @c_user_no pay_password",
        "integralOutService.findGoods list goods category_id ~keyword",
        "integralOutService.goodsDetail get goods goods_id=id",
        "integralOutService.findIncomes list income @c_user_no",
        "messageOutService.findMessages list message @c_user_no type",
        "messageOutService.readMessage upd message id set:status=1",
        "integralOutService.findExchanges list exchange @c_user_no",
        "videoOutService.findThemeVideos list themeVideo theme_id",
        "videoOutService.findTheme get theme id",
        "integralOutService.findLevels list level",
        // blogs (method names of this project's own: no line of the app names these calls)
        "blogOutService.addBlog add blog blog_id",
        "blogOutService.findBlog get blog blog_id",
        "blogOutService.delBlog del blog blog_id",
        "blogOutService.findComments list blogComment blog_id",
        "blogOutService.addComment add blogComment comment_id +blog.blog_id.comment_count",
        "blogOutService.delComment del blogComment comment_id",
        "blogOutService.findPraises list blogPraise blog_id",
        "blogOutService.praiseBlog toggle blogPraise - 1 c_user_no+blog_id 40060 40061",
        "blogOutService.collectBlog toggle blogCollect - 1 c_user_no+blog_id 40062 40063",
        "blogOutService.offCollectBlog toggle blogCollect - 0 c_user_no+blog_id 40062 40063",
        "blogOutService.blockBlog toggle blogBlock - 1 c_user_no+blog_user_no 40060 40061",
        "blogOutService.offBlockBlog toggle blogBlock - 0 c_user_no+blog_user_no 40060 40061",
        "blogOutService.reportBlog add blogReport report_id",
    };

    /**
     * Maps each SPEC line's method name to the line split on single spaces: [0] the method, [1]
     * the op, [2] the collection when there is one, and from [3] on the op's args, which filter,
     * generic and count index into directly.
     */
    final Map<String, String[]> spec = new HashMap<>();
    /**
     * Holds the collections by name. Each is a list that most adds fill at index 0, so the newest
     * record comes first; only wallet and black rows are appended. table creates an empty list on
     * first use, so a collection nothing has written yet reads as empty instead of failing.
     */
    final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    /** Accounts by user number; each holds its profile fields, its password and its token. */
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /**
     * Holds verification codes by the mail or phone they went to. A new send for the same address
     * replaces the old code, and a successful findPass, bindMail or bindPhone removes it, so each
     * code works once.
     */
    final Map<String, String> codes = new HashMap<>();
    /**
     * Holds group-chat rooms by bare room name, the part of the room JID before '@'. Each room has
     * a members list of user numbers that starts with its owner.
     */
    final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();
    /**
     * A temporary folder, new for each instance, that holds uploaded files and the fixed pages.
     * GET looks files up by the last path segment only, so /upload/a/7.jpg and /upload/7.jpg read
     * the same file.
     */
    final File files;
    /**
     * Draws the six-digit verification codes, the sign-in tokens and the passwords of accounts
     * made for a third-party sign-in.
     */
    final Random random = new Random();
    /**
     * One counter serves every id that stamp gives and every uploaded file's name, so ids never
     * repeat across collections: after an upload is stored as 6.jpg, the next stamped record gets
     * id 7. It is changed only under the lock in handle.
     */
    int seq = 0;
    /**
     * The listeners that listen started, so stop can shut them all down.
     */
    final List<HttpServer> servers = new ArrayList<>();

    /**
     * Runs once per instance and builds the method index, the file folder, the released version
     * and the static pages; an unreadable manifest makes construction throw IOException.
     */
    public ApiServer() throws IOException {
        // Each line is split on single spaces, so no arg can hold a space. The whole array, method
        // name included, is kept, which is why the args start at [3].
        for (String line : SPEC) {
            String[] p = line.split(" ");
            spec.put(p[0], p);
        }
        // Uploads and pages live only in this temp folder, so a new ApiServer starts with no
        // files.
        files = Files.createTempDirectory("diver-files").toFile();
        // the released version, the manifest's, is the latest held until a newer one is put in
        File manifest = new File(System.getProperty("diver.manifest", "src/main/AndroidManifest.xml"));
        // When the manifest is missing the matcher runs on an empty string, so no version row is
        // added and findNewVersion ("latest") answers NOT_FOUND.
        Matcher released = Pattern.compile("versionName=\"([^\"]*)\"").matcher(manifest.isFile() ? Files.readString(manifest.toPath()) : "");
        if (released.find()) {
            // The only version row is {"version": name}, the row that the latest op hands back.
            table("version").add(map("version", released.group(1)));
        }
        // the pages the app shows from /upload/activity/: About, Help and the wallet's help (the folder's index)
        String[][] pages = {{"about.html", "关于 Diver：潜水日志与潜水社区。"}, {"about_en.html", "About Diver: a dive log and a community of divers."},
            {"help.html", "帮助：记录潜水，结识潜伴。"}, {"help_en.html", "Help: log your dives and meet your buddies."},
            {"index.html", "Wallet help: your balance, cards and withdrawals."}};
        for (String[] page : pages) {
            Files.writeString(new File(files, page[0]).toPath(), "<html><body><p>" + page[1] + "</p></body></html>");
        }
    }

    /**
     * Every argument is a port, and all the listeners share this one ApiServer and its data; an
     * argument that is not a number throws NumberFormatException out of main.
     */
    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer();
        if (args.length == 0) {
            // With no arguments, the diver.api.port property is used, or 18080 when it is unset.
            args = new String[] {System.getProperty("diver.api.port", "18080")};
        }
        for (String a : args) {
            // listen returns the port actually bound, so an argument of 0 prints the free port the
            // system picked.
            System.out.println("API stand-in on http://127.0.0.1:" + s.listen(Integer.parseInt(a)) + "/router/rest");
        }
    }

    /** Serves on 127.0.0.1 at this port (0 takes a free one) and returns the port. */
    public int listen(int port) throws IOException {
        // Binds to the loopback address only. A backlog of 0 lets the JDK choose its default queue
        // length.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One handler takes every path; handle sorts the requests by path and HTTP method.
        server.createContext("/", this::handle);
        // The cached pool lets requests overlap on the network side, while their shared data is
        // guarded by the synchronized block in handle.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Kept so that stop can reach every listener this instance started.
        servers.add(server);
        return server.getAddress().getPort();
    }

    /**
     * stop(0) closes each listener without waiting for exchanges still in progress.
     */
    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
    }

    /** The last code sent to this address, as a mail would carry it. */
    public synchronized String codeFor(String mail) {
        // Reads under the same lock as answer. The key is the address the code was sent to, so a
        // phone number given to sendPhoneCode works here too.
        return codes.get(mail);
    }

    /**
     * The order of the checks matters. The IP lookup is answered for any HTTP method, then every
     * GET is served as a file, and only other requests are parsed as a form or multipart body and
     * answered by answer.
     */
    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Matched by suffix, so any prefix before /getIpInfo2.php answers the same way. The
            // address is the peer of this connection.
            if (path.endsWith("/getIpInfo2.php")) {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                send(ex, 200, json(map("code", "0", "data", map("ip", ip, "country", "local"))).getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                // A path ending in "/" asks for index.html. Any other path is reduced to its last
                // segment, so a request cannot climb out of the folder with "..".
                File f = new File(files, path.endsWith("/") ? "index.html" : new File(path).getName());
                // A resized picture is made only when the exact name under /upload/ is not stored,
                // so a stored 7_300x300.jpg wins over resizing 7.jpg.
                byte[] sized = path.startsWith("/upload/") && !f.isFile() ? sized(f) : null;
                // Only .html files get a text type; pictures and every other upload go out as
                // application/octet-stream.
                if (path.startsWith("/upload/") && f.isFile()) {
                    send(ex, 200, Files.readAllBytes(f.toPath()), f.getName().endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream");
                } else if (sized != null) {
                    send(ex, 200, sized, "application/octet-stream");
                } else {
                    // A GET outside /upload/ gets 404 even when a file of that name is stored.
                    send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                }
                return;
            }
            // The whole body is read into memory before parsing.
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> uploads = new LinkedHashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // A multipart body carries uploads and text fields. Any other body is read as
            // URL-encoded form data, decoded first as ISO-8859-1 so that each byte maps to one
            // char and the percent escapes survive for URLDecoder.
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, form, uploads);
            } else {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), form);
            }
            String answer;
            // Everything answer touches, every helper and collection included, runs under this
            // lock one request at a time.
            synchronized (this) {
                answer = answer(path, form, uploads);
            }
            // Logs the path, the method and any room mod, with the answer cut to its first 200
            // chars.
            System.out.println("[api] " + path + " " + form.get("method") + (form.containsKey("mod") ? " mod=" + form.get("mod") : "")
                    + " -> " + answer.substring(0, Math.min(answer.length(), 200)));
            send(ex, 200, answer.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /**
     * A stored picture at the size its name asks for (7_300x300.jpg of 7.jpg), as a picture server
     * makes it: scaled to cover that size and cut to it; null when no such picture is stored.
     */
    static byte[] sized(File asked) throws IOException {
        // The asked name must be base_WxH.jpg with decimal sizes. Any other name, such as a .png
        // or a name with no suffix, leaves stored as null and gives null.
        Matcher m = Pattern.compile("(.+)_(\\d+)x(\\d+)\\.jpg").matcher(asked.getName());
        File stored = m.matches() ? new File(asked.getParentFile(), m.group(1) + ".jpg") : null;
        // ImageIO.read gives null for a file it cannot decode, and that also ends in null, so the
        // GET answers 404.
        BufferedImage picture = stored != null && stored.isFile() ? ImageIO.read(stored) : null;
        if (picture == null) {
            return null;
        }
        // A size too large for an int throws NumberFormatException here, and a zero size makes the
        // BufferedImage constructor throw; handle answers either with 500.
        int w = Integer.parseInt(m.group(2)), h = Integer.parseInt(m.group(3));
        // Takes the larger of the two ratios, so the picture covers the whole target. For a
        // 600x400 picture asked at 300x300, the scale is max(0.5, 0.75) = 0.75, giving 450x300.
        double scale = Math.max((double) w / picture.getWidth(), (double) h / picture.getHeight());
        int sw = (int) Math.ceil(picture.getWidth() * scale), sh = (int) Math.ceil(picture.getHeight() * scale);
        // The target is RGB without alpha, which ImageIO's JPEG writer accepts.
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // Centring with a negative offset cuts both sides evenly: the 450x300 picture is drawn at
        // x = (300 - 450) / 2 = -75, so 75 px are lost on the left and 75 px on the right.
        g.drawImage(picture, (w - sw) / 2, (h - sh) / 2, sw, sh, null);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", bytes);
        return bytes.toByteArray();
    }

    /**
     * The headers must go out before the body. sendResponseHeaders takes the exact length, and a
     * length of 0, an empty body, makes the JDK server use chunked encoding.
     */
    static void send(HttpExchange ex, int code, byte[] out, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Pairs without '=', or with '=' first (an empty name), are skipped. A repeated name keeps its
     * last value, so "a=1&a=2" gives a=2, and URLDecoder turns '+' into a space.
     */
    static void parseForm(String s, Map<String, String> form) {
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Parts go into form when they are text fields and into uploads, under "field/filename", when
     * they are files. Both maps are filled in the body's order.
     */
    static void parseMultipart(byte[] body, String type, Map<String, String> form, Map<String, byte[]> uploads) {
        // Takes the boundary parameter, quoted or not, so that "multipart/form-data; boundary=xyz"
        // splits on "--xyz".
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps each byte to one char and back, so binary file content passes through
        // the string handling unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        // Pattern.quote keeps characters of the boundary from acting as regex syntax.
        for (String part : all.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            // The preamble and the closing "--" part have no blank line after any headers, so they
            // are skipped.
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            // Drops the CRLF that comes before the next boundary and belongs to the delimiter, not
            // to the content.
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            // A part without a name is skipped.
            if (!name.find()) {
                continue;
            }
            // Turns the chars back into the exact bytes that were sent.
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                // The key keeps both the field name and the file name, and store takes the file
                // extension from it.
                uploads.put(name.group(1) + "/" + file.group(1), bytes);
            } else {
                // Text fields are decoded as UTF-8. A name sent twice keeps its last value.
                form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- answers ----

    String answer(String path, Map<String, String> f, Map<String, byte[]> uploads) {
        // The room API is chosen either by path or by a "mod" field on any path, before uploads or
        // methods are looked at.
        if (path.endsWith("/mucRoom") || f.containsKey("mod")) {
            return room(f);
        }
        String method = f.getOrDefault("method", "");
        // A request that carries files is answered as an upload whatever its method says; only
        // userService.updateHeadImage also does something with the result.
        if (!uploads.isEmpty()) {
            String url = null;
            for (Map.Entry<String, byte[]> u : uploads.entrySet()) {
                // Each file is stored, and the answer names only the last one's URL.
                url = store(u.getKey(), u.getValue());
            }
            // With a user that cannot be found, the files are already stored when NOT_FOUND is
            // answered.
            Map<String, Object> data = map("uploadFileURL", url);
            if (method.equals("userService.updateHeadImage")) {
                Map<String, Object> user = user(f.get("n_user_id"));
                if (user == null) {
                    return reply(NOT_FOUND, "no such user", null);
                }
                user.put("c_user_portrait", url);
                data.put("c_user_portrait", url);
            }
            Map<String, Object> reply = map("status", OK, "info", "ok", "data", data);
            // The URL is also put at the top level next to data, so a reader may take it from
            // either place.
            reply.put("uploadFileURL", url);
            return json(reply);
        }
        // Methods with their own logic are listed here; all the others go to generic, which looks
        // them up in SPEC.
        switch (method) {
            case "userOutService.sendValidateCode": return sendCode(f);
            case "userOutService.regist": return register(f);
            case "userService.login": return login(f);
            case "userOutService.relAccount": return relateAccount(f);
            case "userOutService.createUserForTPOS": return thirdPartyUser(f);
            case "userOutService.findPass": return findPass(f);
            case "userOutService.updatePass": return updatePass(f);
            case "userOutService.bindMail": return bindMail(f);
            case "userService.updateUserInfo": return updateUser(f);
            case "userOutService.authenticate":
            case "userOutService.updateAuthenticate": return authenticate(f);
            case "userOutService.authenticateInfo": return authInfo(f);
            case "userService.userInfoByUserNo": return userInfo(f);
            case "userService.findReferrers": return referrers(f);
            case "userService.findFriends": return findUsers(f);
            case "rosterService.myRosters": return rosters(f);
            case "userService.findFriendsByPhones": return byPhones(f);
            case "rosterService.setBlackRoster": return setBlack(f);
            // One note a friend: a new one replaces the owner's note on that friend.
            case "friendsNoteService.addNote": table("note").removeIf(n -> sameOn(n, new LinkedHashMap<>(f), new String[] {"myCUserNo", "friendsCUserNo"})); return generic(method, f);
            case "roomService.roomInfo": return roomInfo(f);
            case "roomService.myRooms": return myRooms(f);
            case "walletOutService.findAccount": return walletAccount(f);
            case "walletOutService.withdraw": return withdraw(f);
            case "walletOutService.sendPhoneCode": return sendPhoneCode(f);
            case "walletOutService.bindPhone":
            case "walletOutService.changePhone": return bindPhone(f);
            case "integralOutService.submitOrder": return submitOrder(f);
            case "partnerOutService.addDivingRecordPhoto": return addRecordPhotos(f);
            case "tourOutService.searchSignUpTours": return signedUpTours(f);
            case "partnerOutService.addBuddy": return addBuddies(f);
            // activityStates first rewrites each stored activity's state from today's date, so the
            // state filter of the SPEC line then sees current values.
            case "activityOutService.findActivities": return generic(method, activityStates(f));
            // A first coach certification has no id yet: kept as the user's, waiting for verification.
            case "courseOutService.updateCoachAuth": return blank(f.get("id")) ? firstCoachAuth(f) : generic(method, f);
            // A new appointment opens for sign-ups; a sign-up with status 0 leaves it.
            case "togetherOutService.addTogether": f.put("c_status", "1"); return generic(method, f);
            // A c_sign_up_rel_status of "0" cancels the sign-up; any other value, or none, adds
            // one through the SPEC line with its unique check and its counter.
            case "togetherOutService.addSignUp": return "0".equals(f.get("c_sign_up_rel_status")) ? leave(f) : generic(method, f);
            // An activity's sign-up (type 2) comes before the app asks whether the rule lets the diver go on: one the rule refuses is taken and kept as no sign-up.
            case "questionOutService.addSignUp": return refused(f.get("n_sign_up_rel_id")) ? reply(OK, "ok", map()) : generic(method, f);
            // Methods named neither here nor in SPEC get NOT_FOUND from generic.
            default: return generic(method, f);
        }
    }

    /**
     * A record's photos, sent as a JSON array of {image_url, image_desc}: one row each, which the
     * record then carries as divingRecordPhotos; answers their ids, comma-joined, as datalist.
     */
    String addRecordPhotos(Map<String, String> f) {
        // Collects the new photo ids in the order the objects appear in the sent array.
        List<String> ids = new ArrayList<>();
        // Matches brace pairs with no braces inside, so each photo object must be flat. The array
        // [{"image_url":"/upload/5.jpg","image_desc":"reef"}] gives one row with that URL and
        // description.
        Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(f.getOrDefault("dive_photos_url", ""));
        while (m.find()) {
            Map<String, Object> photo = map("dive_photos_rel_id", f.get("dive_photos_rel_id"),
                    "dive_photos_url", jsonText(m.group(), "image_url"), "dive_photos_desc", jsonText(m.group(), "image_desc"));
            // stamp gives each photo the next id and copies the sender's profile fields from the
            // form.
            stamp(photo, "dive_photos_id", f);
            table("recordPhoto").add(0, photo);
            ids.add((String) photo.get("dive_photos_id"));
        }
        // datalist is one comma-joined string, not an array, and it is empty when the field held
        // no objects.
        return reply(OK, "ok", map("datalist", String.join(",", ids)));
    }

    /**
     * The buddies named on a record (comma-joined user numbers, mails and mobiles) become buddies of
     * the record's diver, who asks: each keeps that owner, a member the member's profile; one
     * already there is kept once. A member is also named among the record's partners, waiting
     * ("1") to confirm it, as addRecord names the buddies sent with a record.
     */
    @SuppressWarnings("unchecked")
    String addBuddies(Map<String, String> f) {
        // The loop does not stop at the first match, so when two records share an id the last one
        // in list order, the oldest, is the one used.
        Map<String, Object> owner = null;
        Map<String, Object> record = null;
        for (Map<String, Object> r : table("record")) {
            if (String.valueOf(r.get("diving_record_id")).equals(f.get("diving_record_id"))) {
                owner = user(String.valueOf(r.get("c_user_no")));
                record = r;
            }
        }
        // The owner is the user the record's c_user_no names; a record whose owner is not a known
        // user counts as not found.
        if (owner == null) {
            return reply(NOT_FOUND, "no such record", null);
        }
        // Each pair names a form list and the buddy field it fills. Only user numbers are turned
        // into accounts; mails and mobiles are kept as sent.
        String[][] named = {{"partner_c_user_nos", "c_user_no"}, {"to_mails", "invitation_mail"}, {"to_mobiles", "invitation_phone"}};
        for (String[] n : named) {
            // split on an empty or missing list gives one empty entry, which the blank check below
            // keeps from being stored.
            for (String v : f.getOrDefault(n[0], "").split(",")) {
                Map<String, Object> u = n[1].equals("c_user_no") ? user(v.trim()) : null;
                // Only a known user who is not yet among the record's partners is added: initiate
                // "2" (named) with status "1" (waiting).
                if (u != null && partnerOf(record, u) == null) {
                    ((List<Map<String, Object>>) record.computeIfAbsent("partners", k -> new ArrayList<>())).add(partner(u, "2", "1"));
                }
                // The buddy row holds the owner, the named value (a user number, mail or mobile)
                // and the record it came from.
                Map<String, Object> buddy = map("owner_c_user_no", owner.get("c_user_no"), n[1], u == null ? v.trim() : u.get("c_user_no"),
                        "diving_record_id", f.get("diving_record_id"));
                // A blank entry counts as already there, so nothing is stored for it.
                boolean there = v.trim().isEmpty();
                for (Map<String, Object> r : table("buddy")) {
                    // Duplicates are judged on owner and the named field only, across every
                    // record, so the same buddy named on a second record is not stored again.
                    there |= sameOn(r, buddy, new String[] {"owner_c_user_no", n[1]});
                }
                if (!there) {
                    if (u != null) {
                        // A known user's profile fields are copied in so that the buddy list shows
                        // the nick and portrait.
                        for (String p : PROFILE) {
                            buddy.put(p, profile(u).get(p));
                        }
                    }
                    // stamp gives the row its id and also copies the asker's profile from the
                    // form. For a known user, those fields overwrite the buddy's, since both come
                    // from PROFILE.
                    stamp(buddy, "n_buddy_id", f);
                    table("buddy").add(0, buddy);
                }
            }
        }
        return reply(OK, "ok", map());
    }

    /**
     * Each activity's state follows its time (a day as yyyy-MM-dd first): "0" before that day or
     * when the time names none, "1" on it, "2" after.
     */
    Map<String, String> activityStates(Map<String, String> f) {
        // Today's day in the JVM's default time zone. It is compared as a string with the day each
        // activity keeps.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (Map<String, Object> a : table("activity")) {
            // Padding with ten spaces keeps substring(0, 10) from failing on short or missing
            // times. A missing time reads as "null" plus spaces.
            String day = String.valueOf(a.get("time")) + "          ";
            // Days in yyyy-MM-dd sort the same as strings and as dates, so compareTo gives their
            // order. A time that does not start with such a day gets 1, which is the "0" state.
            int c = day.substring(0, 10).matches("\\d{4}-\\d{2}-\\d{2}") ? day.substring(0, 10).compareTo(today) : 1;
            // The state is written into the stored activity row, not into a copy, so it stays
            // until the next refresh.
            a.put("state", c > 0 ? "0" : c == 0 ? "1" : "2");
        }
        return f;
    }

    /** The tours that the user (cUserNo) signed up for, as the tour list gives them. */
    String signedUpTours(Map<String, String> f) {
        // Users are compared by object, so cUserNo may be any identifier that user() accepts.
        Map<String, Object> u = user(f.get("cUserNo"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : table("tour")) {
            for (Map<String, Object> r : table("tourSignUp")) {
                // stamp set each sign-up's c_user_no from the sender's profile, and tourId is the
                // sign-up's own field, compared with the tour's id.
                if (u != null && u == user(String.valueOf(r.get("c_user_no"))) && String.valueOf(t.get("id")).equals(r.get("tourId"))) {
                    // The tour goes through view, so it carries the asker's collect, love and
                    // sign-up marks.
                    out.add(view("tour", t, f));
                    // Stops at the first matching sign-up, so a tour signed up for twice is listed
                    // once.
                    break;
                }
            }
        }
        // Every tour comes on one page: count, rows and the datalist size are equal, and page is
        // "1".
        return reply(OK, "ok", map("count", String.valueOf(out.size()), "page", "1", "rows", String.valueOf(out.size()), "datalist", out));
    }

    String firstCoachAuth(Map<String, String> f) {
        // Every form field is kept. stamp then drops the request envelope fields, gives an id and
        // copies the sender's profile.
        Map<String, Object> rec = new LinkedHashMap<>(f);
        stamp(rec, "id", f);
        // Set after stamp, so "1" holds whatever auth_status the form sent.
        rec.put("auth_status", "1");
        table("coachAuth").add(0, rec);
        return reply(OK, "ok", rec);
    }

    /** The text of a string field in one flat JSON object. */
    static String jsonText(String object, String name) {
        // Finds "name": "text" with escaped characters allowed inside the quotes. Each backslash
        // pair is then replaced by its second char, so \" gives a quote; a missing field gives "".
        Matcher v = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(object);
        return v.find() ? v.group(1).replaceAll("\\\\(.)", "$1") : "";
    }

    /** Whether one of the activity's rules refuses its sign-up (is_can_sign_up "0"). */
    boolean refused(String activityId) {
        // One refusing rule is enough. With no rules for the activity, or an activity id that is
        // null and reads as "null", sign-up is allowed.
        boolean refused = false;
        for (Map<String, Object> r : table("rule")) {
            // Rule rows are matched by rel_id as strings, and only is_can_sign_up exactly "0"
            // refuses.
            refused |= String.valueOf(activityId).equals(String.valueOf(r.get("rel_id"))) && "0".equals(r.get("is_can_sign_up"));
        }
        return refused;
    }

    /** Takes the user's sign-up off the appointment and counts one fewer. */
    String leave(Map<String, String> f) {
        // Matches on the form's c_user_no and n_sign_up_rel_id. The stored c_user_no is the user
        // number that stamp wrote, so the form must send that number itself.
        for (Map<String, Object> r : table("signUp")) {
            if (sameOn(r, new LinkedHashMap<>(f), new String[] {"c_user_no", "n_sign_up_rel_id"})) {
                // The method returns right after this remove, so the loop never goes on over the
                // changed list.
                table("signUp").remove(r);
                // The appointment whose c_id equals the sign-up's n_sign_up_rel_id loses one from
                // sign_up_num. A counter not yet set counts from 0.
                count("together.n_sign_up_rel_id=c_id.sign_up_num", r, -1);
                return reply(OK, "ok", map());
            }
        }
        // Cancelling a sign-up that does not exist answers NOT_FOUND.
        return reply(NOT_FOUND, "not signed up", null);
    }

    String generic(String method, Map<String, String> f) {
        // A method missing from SPEC answers NOT_FOUND. The same answer comes from the default
        // branch for an op this switch does not know.
        String[] s = spec.get(method);
        if (s == null) {
            return reply(NOT_FOUND, "unknown method " + method, null);
        }
        String op = s[1];
        // Lines with only a method and an op (counts, canSignUp, ranking) have no collection. coll
        // is null for them, and those ops do not read it.
        List<Map<String, Object>> coll = s.length > 2 ? table(s[2]) : null;
        switch (op) {
            case "add": {
                // The new record starts as every form field. stamp drops the envelope fields
                // later.
                Map<String, Object> rec = new LinkedHashMap<>(f);
                // unique args are checked before anything is stored. A match on all of the
                // "+"-joined fields answers "40060" with the row already there and stores nothing,
                // so signing up twice for one activity keeps one row.
                for (int i = 4; i < s.length; i++) {
                    if (s[i].startsWith("unique=")) {
                        for (Map<String, Object> r : coll) {
                            if (sameOn(r, rec, s[i].substring(7).split("\\+"))) {
                                return reply("40060", "already there", r);
                            }
                        }
                    }
                }
                // s[3] names the id field. stamp also sets "id" when the form sent none, which the
                // collect, love and sign-up marks in view rely on.
                stamp(rec, s[3], f);
                coll.add(0, rec);
                // Counters are bumped after the record is stored, one per "+" arg. For
                // togetherOutService.addSignUp, the appointment whose c_id is the sign-up's
                // n_sign_up_rel_id gains one in sign_up_num.
                for (int i = 4; i < s.length; i++) {
                    if (s[i].startsWith("+")) {
                        count(s[i].substring(1), rec, 1);
                    }
                }
                // Answers also copy their id to nAnswerId, and they raise the news item that the
                // comments after this explain.
                if (s[2].equals("answer")) {
                    rec.put("nAnswerId", rec.get("n_answer_id")); // the new answer's id, as the post details read it
                    // an answer is news to the asker (01_03), a reply to an answer to that answer's author (01_07)
                    Object parent = rec.get("c_answer_parent_c_user_no");
                    // rec is passed both as the actor and as the answer, so the news item carries
                    // the actor's nick and portrait and the answer's text.
                    news(parent == null ? "01_03" : "01_07", rec.get("n_question_id"), parent, rec, rec, f);
                }
                // Only seals look up a maker, through seal_user_no. When no such user exists,
                // nothing is changed on any account.
                Map<String, Object> maker = s[2].equals("seal") ? user(f.get("seal_user_no")) : null;
                if (maker != null) {
                    // a new seal is its maker's seal in use, as selectSeal makes it
                    maker.put("seal_id", rec.get("seal_id"));
                    maker.put("seal_url", rec.getOrDefault("seal_url", ""));
                }
                // Appending "," makes type "1" and "1,2" match while "12" or a missing type, which
                // reads "null,", do not.
                if (s[2].equals("question") && (f.get("type") + ",").startsWith("1,")) {
                    // a circle post (type 1, then its options: the post screen's mode 1) is an article
                    // of the poster's circle too, whose id the circle reads back (n_article_id)
                    Map<String, Object> article = map("c_content", rec.get("c_question_content"), "c_photo_url", rec.getOrDefault("c_question_img", ""));
                    stamp(article, "n_article_id", f);
                    table("friendCircle").add(0, article);
                    rec.put("n_article_id", article.get("n_article_id"));
                }
                return reply(OK, "ok", rec);
            }
            case "dived":
            case "list":
            case "array": {
                // Args from s[3] on are filters. Params the request did not send filter nothing,
                // so a list asked without params gives the whole collection.
                List<Map<String, Object>> found = filter(coll, f, s, 3);
                if (op.equals("dived")) {
                    // a diver's records: those the diver logged and those that name the diver as a buddy
                    Map<String, Object> u = user(f.get("cUserNo"));
                    // Keeps the rows whose c_user_no is the asker's number and the rows that list
                    // the asker among their partners. An unknown or missing cUserNo removes every
                    // row.
                    found.removeIf(r -> u == null || !u.get("c_user_no").equals(r.get("c_user_no")) && partnerOf(r, u) == null);
                }
                // array answers every match as a bare list, without paging and without going
                // through view.
                if (op.equals("array")) {
                    return reply(OK, "ok", found);
                }
                // rows defaults to all matches, and to the same when it is missing or not a
                // number.
                int rows = num(f.getOrDefault("rows", f.get("numPerPage")), found.size());
                // page is at least 1, so 0, a negative number or text gives the first page.
                int page = Math.max(1, num(f.getOrDefault("page", f.get("pageNum")), 1));
                List<Map<String, Object>> out = new ArrayList<>();
                // With 25 matches, rows=10 and page=3, items 20 to 24 are sent. Page 4 sends an
                // empty datalist while count still says 25, and rows=0 sends none.
                for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
                    out.add(view(s[2], found.get(i), f));
                }
                return reply(OK, "ok", map("count", String.valueOf(found.size()), "page", String.valueOf(page),
                        "rows", String.valueOf(rows), "datalist", out));
            }
            case "get": {
                List<Map<String, Object>> found = filter(coll, f, s, 3);
                // The first match is the newest, since collections keep new rows first.
                return found.isEmpty() ? reply(NOT_FOUND, "not found", null) : reply(OK, "ok", view(s[2], found.get(0), f));
            }
            case "del": {
                // A delete without the key of what it deletes deletes nothing.
                String key = s[3].replaceAll("^[@~^]", "").split("=")[0];
                // With the key param sent, every arg from s[3] on filters, so "del friendCircle
                // n_article_id n_user_id" needs both fields to match.
                List<Map<String, Object>> found = f.getOrDefault(key, "").isEmpty() ? List.of() : filter(coll, f, s, 3);
                if (found.isEmpty()) {
                    return reply(NOT_FOUND, "not found", null);
                }
                // Every matching row is removed, not only the first.
                coll.removeAll(found);
                // a deleted dive answers its owner's totals after the delete
                return reply(OK, "ok", s[2].equals("record") ? totals(user(String.valueOf(found.get(0).get("c_user_no")))) : map());
            }
            case "upd": {
                List<Map<String, Object>> found = filter(coll, f, s, 3);
                if (found.isEmpty()) {
                    return reply(NOT_FOUND, "not found", null);
                }
                // Each matching row takes every form field except the envelope fields and the
                // first arg as written, then a fresh t_update_time.
                for (Map<String, Object> r : found) {
                    for (Map.Entry<String, String> e : f.entrySet()) {
                        if (!isCommon(e.getKey()) && !e.getKey().equals(s[3].split("=")[0])) {
                            r.put(e.getKey(), e.getValue());
                        }
                    }
                    r.put("t_update_time", now());
                    // set: args are applied last, so they win over the form: "set:auth_status=1"
                    // leaves auth_status "1" whatever was sent.
                    for (String a : s) {
                        if (a.startsWith("set:")) {
                            r.put(a.substring(4).split("=")[0], a.split("=")[1]);
                        }
                    }
                }
                return reply(OK, "ok", found.get(0));
            }
            case "visit": {
                for (Map<String, Object> r : filter(coll, f, s, 3)) {
                    // s[4] names the counter. A counter that is missing or not a number counts
                    // from 0, so a first visit stores "1".
                    r.put(s[4], String.valueOf(num((String) r.get(s[4]), 0) + 1));
                }
                return reply(OK, "ok", map());
            }
            case "toggle": {
                // s[3] is the form field that holds the state, or "-" when the line itself fixes
                // it; s[4] is the value meaning on. addCollect with c_collect_status=1 turns on,
                // and any other value turns off.
                boolean on = s[3].equals("-") ? s[4].equals("1") : s[4].equals(f.get(s[3]));
                // The "+"-joined key fields say what makes two rows the same like, collect or
                // follow.
                String[] keys = s[5].split("\\+");
                Map<String, Object> given = new LinkedHashMap<>(f);
                Map<String, Object> there = null;
                // The loop keeps the last matching row, so when duplicates exist the oldest is the
                // one removed.
                for (Map<String, Object> r : coll) {
                    if (sameOn(r, given, keys)) {
                        there = r;
                    }
                }
                // Turning on what is on, or off what is off, answers the status that the SPEC line
                // names, s[6] or s[7], and changes nothing.
                if (on && there != null) {
                    return reply(s[6], "already on", null);
                }
                if (!on && there == null) {
                    return reply(s[7], "already off", null);
                }
                if (on) {
                    // The id field is built from the collection name, for example n_collect_id or
                    // n_blogPraise_id.
                    stamp(given, "n_" + s[2] + "_id", f);
                    coll.add(0, given);
                    if (s[2].equals("love") || s[2].equals("collect")) {
                        // a praise (01_02) or a collect (01_01) of a bar post is news to its author
                        news(s[2].equals("love") ? "01_02" : "01_01", given.get("n_" + s[2] + "_rel_id"), null, given, null, f);
                    }
                } else {
                    // Only the one found row is removed.
                    coll.remove(there);
                }
                return reply(OK, "ok", map());
            }
            case "latest":
                // The first row is the newest one added. Here that is the one the constructor took
                // from the manifest.
                return coll.isEmpty() ? reply(NOT_FOUND, "no newer version", null) : reply(OK, "ok", coll.get(0));
            case "invite": {
                for (Map<String, Object> r : coll) {
                    // The invitation code is a record id. The diver who sends it gets a copy of
                    // that record.
                    if (String.valueOf(r.get("diving_record_id")).equals(f.get("invitation_code"))) {
                        Map<String, Object> copy = new LinkedHashMap<>(r);
                        // The original diver's profile fields are dropped, and stamp then writes
                        // the sender's from the form.
                        copy.keySet().removeAll(PROFILE);
                        copy.put("c_user_no", f.get("c_user_no"));
                        stamp(copy, "diving_record_id", f);
                        coll.add(0, copy);
                        return reply(OK, "ok", copy);
                    }
                }
                return reply(NOT_FOUND, "no record with this code", null);
            }
            case "addRecord": {
                // A logged dive: the diver and the buddies named in partnerCUserNos become its
                // partners; each buddy's entry waits ("1") for that buddy to confirm it. It is
                // numbered after the diver's last dive (dive_no).
                Map<String, Object> rec = new LinkedHashMap<>(f);
                stamp(rec, s[3], f);
                List<Map<String, Object>> partners = new ArrayList<>();
                Map<String, Object> diver = user(f.get("cUserNo"));
                // dive_no is one more than the diver's highest so far: dives numbered 3 and 7 give
                // 8. Non-numeric numbers count as 0, and an unknown diver's first dive is 1.
                int last = 0;
                for (Map<String, Object> r : coll) {
                    last = diver != null && diver.get("c_user_no").equals(r.get("c_user_no")) ? Math.max(last, num((String) r.get("dive_no"), 0)) : last;
                }
                rec.put("dive_no", String.valueOf(last + 1));
                if (diver != null) {
                    // The diver comes first in partners as initiate "1" with status "3", counted
                    // as confirmed.
                    partners.add(partner(diver, "1", "3"));
                }
                // Numbers are split on commas and trimmed. Unknown users and the diver's own
                // number are skipped.
                for (String no : f.getOrDefault("partnerCUserNos", "").split(",")) {
                    Map<String, Object> u = user(no.trim());
                    if (u != null && u != diver) {
                        partners.add(partner(u, "2", "1"));
                    }
                }
                // stamp already set the record's c_user_no from cUserNo's profile, so the diver's
                // next dive finds this one when numbering.
                rec.put("partners", partners);
                coll.add(0, rec);
                return reply(OK, "ok", rec);
            }
            case "waiting": {
                // Records in which the asker is a buddy who has not confirmed yet.
                Map<String, Object> u = user(f.get("cUserNo"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : coll) {
                    // An unknown asker matches no partner entry and gets an empty list.
                    Map<String, Object> p = u == null ? null : partnerOf(r, u);
                    // Only status "1", waiting, counts; a confirmed "3" or any other status does
                    // not.
                    if (p != null && "1".equals(p.get("status"))) {
                        out.add(view(s[2], r, f));
                    }
                }
                return reply(OK, "ok", map("count", String.valueOf(out.size()), "page", "1", "rows", String.valueOf(out.size()), "datalist", out));
            }
            case "confirm": {
                // The record is picked by the recordId param; only the first match is confirmed.
                List<Map<String, Object>> found = filter(coll, f, s, 3);
                Map<String, Object> u = user(f.get("cUserNo"));
                // A missing record, an unknown user or a user not among its partners all answer
                // NOT_FOUND.
                Map<String, Object> p = found.isEmpty() || u == null ? null : partnerOf(found.get(0), u);
                if (p == null) {
                    return reply(NOT_FOUND, "not a buddy of this record", null);
                }
                // Without a status sent, the entry becomes "3", confirmed. seal defaults to an
                // empty string.
                p.put("status", f.getOrDefault("status", "3"));
                p.put("seal", f.getOrDefault("seal", ""));
                return reply(OK, "ok", found.get(0));
            }
            case "confirmAll":
            case "recordNums": {
                Map<String, Object> u = user(f.get("cUserNo"));
                if (u == null) {
                    return reply(NOT_FOUND, "no such user", null);
                }
                // The two ops share this loop: confirmAll confirms every waiting entry, and
                // recordNums only counts them.
                int waiting = 0;
                for (Map<String, Object> r : coll) {
                    // What waits is the user's own buddy entry in a record someone else logged.
                    Map<String, Object> p = partnerOf(r, u);
                    if (p != null && "1".equals(p.get("status"))) {
                        // confirmAll writes the form's seal, null when none was sent, and leaves
                        // waiting at 0, so its answer shows nothing left to confirm.
                        if (op.equals("confirmAll")) {
                            p.put("status", "3");
                            p.put("seal", f.get("seal"));
                        } else {
                            waiting++;
                        }
                    }
                }
                // Both ops answer the user's dive totals, with wait_sure_count added.
                Map<String, Object> out = totals(u);
                out.put("wait_sure_count", String.valueOf(waiting));
                return reply(OK, "ok", out);
            }
            case "counts": {
                // The user comes from c_user_no, or from n_user_id when that is absent.
                Map<String, Object> u = user(f.getOrDefault("c_user_no", f.get("n_user_id")));
                if (u == null) {
                    return reply(NOT_FOUND, "no such user", null);
                }
                // countMyPartner runs searchPartner's own filter with cUserNo set to this user,
                // counting the buddy rows the user owns.
                Map<String, Object> out = map("countMyQuestion", owned("question", u), "countMyAnswer", owned("answer", u),
                        "countMyPartner", String.valueOf(filter(table("buddy"), Map.of("cUserNo", (String) u.get("c_user_no")),
                                spec.get("partnerOutService.searchPartner"), 3).size()), "countMyCollect", owned("collect", u));
                // what the user collected, by collect type: posts 1, sites 3, tours 4, equipment 5, news 6, appointments 7
                String[] counts = {"diveBarPostCount", null, "divePointCount", "diveTourCount", "diveEquipCount", "informationCount", "appointmentCount"};
                // Every count starts at "0", so a type nobody collected still shows.
                for (String k : counts) {
                    if (k != null) {
                        out.put(k, "0");
                    }
                }
                for (Map<String, Object> r : table("collect")) {
                    // The collect type minus one indexes counts: type 3 adds to divePointCount.
                    // Type 2 falls on the null slot and, like types below 1 or above 7, is not
                    // counted.
                    int t = num(String.valueOf(r.get("c_collect_type")), 0) - 1;
                    // Rows are matched by their c_user_no, the number that stamp wrote from the
                    // collector's field.
                    if (u.get("c_user_no").equals(r.get("c_user_no")) && t >= 0 && t < counts.length && counts[t] != null) {
                        out.put(counts[t], String.valueOf(num((String) out.get(counts[t]), 0) + 1));
                    }
                }
                // The app reads the dive site count under a second name too.
                out.put("diveSpotCount", out.get("divePointCount"));
                return reply(OK, "ok", out);
            }
            case "canSignUp":
                // The same rule check that addSignUp applies, answered as "0" (refused) or "1".
                return reply(OK, "ok", map("isCanSignUp", refused(f.get("rel_id")) ? "0" : "1"));
            case "ranking": {
                List<Map<String, Object>> out = new ArrayList<>();
                // Every account is ranked, with its totals computed afresh from its records.
                for (Map<String, Object> u : users.values()) {
                    Map<String, Object> t = totals(u);
                    Map<String, Object> r = profile(u);
                    r.put("count_number", t.get("recordCount"));
                    r.put("count_time", t.get("countTime"));
                    out.add(r);
                }
                // Type "2" ranks by the minutes under water, any other by the number of dives.
                String by = "2".equals(f.get("type")) ? "count_time" : "count_number";
                // Sorts from most to least. List.sort is stable, so equal counts keep registration
                // order: users with 5, 2 and 5 dives rank 1, 3 and 2.
                out.sort((a, b) -> num((String) b.get(by), 0) - num((String) a.get(by), 0));
                for (int i = 0; i < out.size(); i++) {
                    // Ranks run 1 to n with no shared places, even on ties.
                    out.get(i).put("ranking", String.valueOf(i + 1));
                }
                // The board ends with an entry that carries the day it was drawn up.
                out.add(map("c_user_no", "", "c_user_nick", "", "count_number", "0", "count_time", "0", "ranking", now()));
                return reply(OK, "ok", map("datalist", out));
            }
            case "sealDetail": {
                // The template, each of its colours (temColorDeatil, a list) carrying the seal that
                // the asking diver made in it: its id, picture and whether it is the one in use.
                List<Map<String, Object>> found = filter(coll, f, s, 3);
                if (found.isEmpty()) {
                    return reply(NOT_FOUND, "not found", null);
                }
                // A copy of the template, and below each colour is copied too, so the stored
                // template is not changed.
                Map<String, Object> t = new LinkedHashMap<>(found.get(0));
                Map<String, Object> u = user(f.get("seal_user_no"));
                // Without a known seal_user_no, or when temColorDeatil is not a list, the template
                // is answered as stored.
                if (u != null && t.get("temColorDeatil") instanceof List) {
                    List<Map<String, Object>> colours = new ArrayList<>();
                    for (Object o : (List<?>) t.get("temColorDeatil")) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) o);
                        for (Map<String, Object> seal : table("seal")) {
                            // A seal belongs to this colour when its maker, its template id and
                            // its colour type id all match. The ids are compared as strings.
                            if (u.get("c_user_no").equals(seal.get("c_user_no")) && String.valueOf(t.get("seal_template_id")).equals(seal.get("seal_template_id"))
                                    && String.valueOf(c.get("seal_template_color_type_id")).equals(seal.get("seal_template_color_type_id"))) {
                                c.put("seal_id", seal.get("seal_id"));
                                c.put("seal_url", seal.getOrDefault("seal_url", ""));
                                // The colour shows as in use when its seal is the one the maker's
                                // account has selected.
                                c.put("seal_is_use", seal.get("seal_id").equals(u.get("seal_id")) ? "1" : "0");
                                // isExist appears only when the diver has made a seal in at least
                                // one colour; otherwise the key is absent.
                                t.put("isExist", "1");
                            }
                        }
                        colours.add(c);
                    }
                    t.put("temColorDeatil", colours);
                }
                return reply(OK, "ok", t);
            }
            case "selectSeal": {
                Map<String, Object> u = user(f.get("seal_user_no"));
                for (Map<String, Object> r : coll) {
                    // The seal is found by id alone; the user is set only when seal_user_no names
                    // a known account.
                    if (u != null && String.valueOf(r.get("seal_id")).equals(f.get("seal_id"))) {
                        // The account's seal_id and seal_url are what view and sealDetail compare
                        // against to mark the seal in use.
                        u.put("seal_id", r.get("seal_id"));
                        u.put("seal_url", r.getOrDefault("seal_url", ""));
                        return reply(OK, "ok", r);
                    }
                }
                return reply(NOT_FOUND, "not found", null);
            }
            default:
                return reply(NOT_FOUND, "unknown method " + method, null);
        }
    }

    /**
     * What a member did to a bar post shows in the dynamics (the news list) of the member it concerns,
     * the post's author unless another is named, under the type code the app reads (DynamicBean),
     * unless that member did it.
     */
    void news(String type, Object questionId, Object to, Map<String, Object> by, Map<String, Object> answer, Map<String, String> f) {
        // Each question whose id matches raises its own news item, so duplicate question ids would
        // each give one.
        for (Map<String, Object> q : table("question")) {
            // An explicit recipient, the parent author of a reply, wins over the post's author.
            Object owner = to != null ? to : q.get("c_user_no");
            // Nothing is raised when the recipient is the actor, judged by the actor row's
            // c_user_no.
            if (String.valueOf(q.get("n_question_id")).equals(String.valueOf(questionId)) && !String.valueOf(owner).equals(by.get("c_user_no"))) {
                // The item keeps a copy of the post's text and picture, the answer's text and the
                // actor's nick and portrait as they are now; its status starts at "0".
                Map<String, Object> d = map("dynamic_user_no", owner, "dynamic_type", type, "dynamic_status", "0",
                        "n_question_id", q.get("n_question_id"), "c_question_content", q.getOrDefault("c_question_content", ""),
                        "c_question_img", q.getOrDefault("c_question_img", ""), "c_answer_content", answer == null ? "" : answer.getOrDefault("c_answer_content", ""),
                        "dynamic_c_user_nick", by.get("c_user_nick"), "dynamic_c_user_portrait", by.get("c_user_portrait"),
                        "dynamic_create_time", now());
                // stamp also copies the profile of the form's author, the actor, into the item.
                stamp(d, "dynamic_id", f);
                table("dynamic").add(0, d);
            }
        }
    }

    /** Records of the collection that match the filters from args[from] on. */
    List<Map<String, Object>> filter(List<Map<String, Object>> coll, Map<String, String> f, String[] s, int from) {
        List<Map<String, Object>> out = new ArrayList<>();
        // A record stays only when no arg rejects it. The label lets an inner check skip straight
        // to the next record.
        next:
        for (Map<String, Object> r : coll) {
            for (int i = from; i < s.length; i++) {
                String a = s[i];
                // These args belong to add, counters and upd; they are not filters.
                if (a.startsWith("+") || a.startsWith("unique=") || a.startsWith("set:")) {
                    continue;
                }
                if (a.startsWith("*")) {
                    // p[0] is the param with an optional ":value", and p[1] is the collect type or
                    // "table.field".
                    String[] p = a.substring(1).split("=");
                    String[] q = p[0].split(":");
                    String v = f.get(q[0]);
                    // A star filter acts only when its param is sent and not empty.
                    if (v == null || v.isEmpty()) {
                        continue;
                    }
                    // For "*type:2=1", a sent type other than "2" must equal the record's own type
                    // field, while type "2" keeps only what the asker collected under type 1.
                    // Without ":value", only collected records are kept.
                    if (q.length > 1 && !q[1].equals(v) ? !v.equals(String.valueOf(r.get(q[0])))
                            : !collected(f.getOrDefault("c_user_no", f.getOrDefault("cUserNo", f.get("c_question_c_user_no"))), r, p[1])) {
                        continue next;
                    }
                    continue;
                }
                // A fixed "field:=value" applies whatever the request sends: "status:=0" keeps
                // only rows whose status is the string "0".
                if (a.contains(":=")) {
                    if (!a.split(":=")[1].equals(r.get(a.split(":=")[0]))) {
                        continue next;
                    }
                    continue;
                }
                // Drops one marker. The field comes after "=", or is c_user_no for "@", or is the
                // param itself: "@teacher_no=c_user_no" reads teacher_no and compares c_user_no.
                String param = a.replaceAll("^[@~^>]", "").split("=")[0];
                String field = a.contains("=") ? a.split("=")[1] : a.startsWith("@") ? "c_user_no" : param;
                String v = f.get(param);
                // A param that is not sent, or is empty, filters nothing.
                if (v == null || v.isEmpty()) {
                    continue;
                }
                if (a.startsWith("@")) {
                    // The param may be any identifier that user() accepts. An unknown user rejects
                    // every record.
                    Map<String, Object> u = user(v);
                    if (u == null || !u.get("c_user_no").equals(r.get(field))) {
                        continue next;
                    }
                } else if (a.startsWith("^")) {
                    // "^" keeps fields starting with the value: "^createYear=diveDateTime" with a
                    // year keeps the dives of that year.
                    if (!String.valueOf(r.get(field)).startsWith(v)) {
                        continue next;
                    }
                } else if (a.startsWith(">")) {
                    // Times in yyyy-MM-dd HH:mm:ss sort as strings, so compareTo orders them. A
                    // record without the field reads as the epoch and is dropped by any later
                    // bound.
                    if (String.valueOf(r.getOrDefault(field, "1970-01-01 00:00:00")).compareTo(v) < 0) {
                        continue next;
                    }
                } else if (a.startsWith("~")) {
                    // The search looks for the text in the record's values joined by toString, so
                    // a match in any field, nested lists included, keeps the record.
                    if (!r.values().toString().contains(v)) {
                        continue next;
                    }
                } else if (!v.equals(String.valueOf(r.get(field)))) {
                    continue next;
                }
            }
            out.add(r);
        }
        return out;
    }

    /**
     * Whether the user has collected the record: under a collect type ("collect" rows), or, for
     * "table.field", by a row of the user's in that table naming the record by field.
     */
    boolean collected(String userNo, Map<String, Object> r, String type) {
        // userNo may be null when no asker was sent. user() then gives null and nothing counts as
        // collected.
        Map<String, Object> u = user(userNo);
        if (type.contains(".")) {
            // "blogCollect.blog_id" looks for a blogCollect row of the user's whose blog_id equals
            // the record's blog_id.
            String field = type.split("\\.")[1];
            for (Map<String, Object> c : table(type.split("\\.")[0])) {
                // Users are compared as the same object, so the row may name the user by any
                // identifier that user() accepts.
                if (u != null && u == user(String.valueOf(c.get("c_user_no"))) && String.valueOf(r.get(field)).equals(String.valueOf(c.get(field)))) {
                    return true;
                }
            }
            return false;
        }
        for (Map<String, Object> c : table("collect")) {
            // A collect row matches when its collector is the user, its n_collect_rel_id is the
            // record's id and its c_collect_type is exactly the type asked for.
            if (u != null && u == user(String.valueOf(c.get("c_collect_c_user_no")))
                    && String.valueOf(r.get("id")).equals(c.get("n_collect_rel_id")) && type.equals(c.get("c_collect_type"))) {
                return true;
            }
        }
        return false;
    }

    /** Other names under which the app's beans read a stored field, by collection: "name=stored ...". */
    static final Map<String, String> ALIAS = Map.of(
            "record", "dive_date_time=diveDateTime initiate_nick=c_user_nick initiate_portrait=c_user_portrait country_id=region",
            "question", "c_question_create_time=t_create_time c_question_update_time=t_create_time",
            "answer", "c_answer_create_time=t_create_time",
            "leaveMessage", "leave_create_time=t_create_time",
            "signUp", "c_sign_up_c_user_no=c_user_no",
            "cloud", "c_cloud_create_time=t_create_time");

    /**
     * A stored record as lists show it: with the other names of its fields, whether the asking user
     * has collected, liked or signed up for it, and posts with their comments and likes.
     */
    Map<String, Object> view(String coll, Map<String, Object> r, Map<String, String> f) {
        // A shallow copy, so the stored row's own fields stay as they are while the added ones go
        // only to the answer.
        Map<String, Object> out = new LinkedHashMap<>(r);
        // putIfAbsent lets a stored field of the alias name win. An alias whose source is missing
        // gives "".
        for (String pair : ALIAS.getOrDefault(coll, "").split(" ")) {
            if (pair.contains("=")) {
                out.putIfAbsent(pair.split("=")[0], r.getOrDefault(pair.split("=")[1], ""));
            }
        }
        Map<String, Object> viewer = null;
        // The viewer is the first of these four params that names a known user; the marks below
        // are "0" without one.
        for (String k : new String[] {"c_user_no", "cUserNo", "c_question_c_user_no", "n_user_id"}) {
            viewer = viewer == null ? user(f.get(k)) : viewer;
        }
        // The marks key on the record's "id", which stamp gives each record it adds.
        Object id = r.get("id");
        out.put("is_collect", mark("collect", "c_collect_c_user_no", "n_collect_rel_id", id, viewer));
        out.put("is_love", mark("love", "c_love_c_user_no", "n_love_rel_id", id, viewer));
        out.put("is_already_sign_up", mark("signUp", "c_user_no", "n_sign_up_rel_id", id, viewer));
        if (coll.equals("signUp")) {
            // an appointment's sign-ups carry its count, as the member list reads it
            for (Map<String, Object> t : table("together")) {
                // Takes sign_up_num from the appointment whose c_id is the sign-up's
                // n_sign_up_rel_id. It is "0" when that appointment has no count yet.
                if (String.valueOf(r.get("n_sign_up_rel_id")).equals(t.get("c_id"))) {
                    out.put("sign_up_num", t.getOrDefault("sign_up_num", "0"));
                }
            }
        }
        if (coll.equals("shop")) {
            // a shop's followers: those its record counts and each attention row that names it; the viewer's own row marks it followed
            out.put("collectCount", String.valueOf(num((String) r.get("collectCount"), 0) + children("attention", "serviceNumId", id).size()));
            out.put("collectStatus", mark("attention", "cUserNo", "serviceNumId", id, viewer));
        }
        if (coll.equals("equip")) {
            // an item's followers: those its record counts and each equipment collect (type 5) that names it
            int n = num((String) r.get("collect_num"), 0);
            for (Map<String, Object> c : children("collect", "n_collect_rel_id", id)) {
                n += "5".equals(c.get("c_collect_type")) ? 1 : 0;
            }
            out.put("collect_num", String.valueOf(n));
        }
        if (coll.equals("course")) {
            // a course's details and lists read whether the user collected it as favorite
            out.put("favorite", out.get("is_collect"));
            // and its date: the first day of its classes (each class's days are sent in order)
            for (Map<String, Object> c : children("courseClass", "course_id", id)) {
                // Takes the first day in each class's class_dates, split on a space or a comma.
                String day = String.valueOf(c.getOrDefault("class_dates", "")).split("[ ,]")[0];
                if (!day.isEmpty()) {
                    // merge keeps the smaller string, and ISO days sort by time. A date already
                    // stored on the course takes part in the comparison too.
                    out.merge("date", day, (a, b) -> String.valueOf(a).compareTo(String.valueOf(b)) <= 0 ? a : b);
                }
            }
        }
        if (coll.equals("question") || coll.equals("together")) {
            // a post's or an appointment's author is the viewer's friend ("1") when the viewer's prosody roster holds them, else a stranger ("0")
            out.put("rosterId", viewer != null && roster((String) viewer.get("c_user_no")).contains(r.get(coll.equals("question") ? "c_question_c_user_no" : "c_user_no")) ? "1" : "0");
        }
        if (coll.equals("question") || coll.equals("love")) {
            // a post's likes (type 1) are counted from those stored for it, on the post and on each of its likers' rows
            boolean post = coll.equals("question");
            int likes = 0;
            // For a post, counts its love rows of type "1". For a love row, counts the rows with
            // the same rel id and the same type as that row.
            for (Map<String, Object> l : children("love", "n_love_rel_id", r.get(post ? "n_question_id" : "n_love_rel_id"))) {
                likes += String.valueOf(post ? "1" : r.get("c_love_type")).equals(l.get("c_love_type")) ? 1 : 0;
            }
            out.put(post ? "c_question_praise_num" : "praise_num", String.valueOf(likes));
        }
        if (coll.equals("answer") || coll.equals("togetherComment")) {
            // a reply names whom it answers: the nick of the user whose number it keeps as its parent's author
            boolean answer = coll.equals("answer");
            // The parent's user number is looked up; when it names no user, no nick is added.
            Map<String, Object> parent = user((String) r.get(answer ? "c_answer_parent_c_user_no" : "c_parent_c_user_no"));
            if (parent != null) {
                out.put(answer ? "c_answer_parent_c_user_nick" : "c_parent_c_user_nick", parent.get("c_user_nick"));
            }
        }
        if (coll.equals("seal")) {
            // a diver's seal shows with its template's name, text and picture, and whether it is the one in use
            for (Map<String, Object> t : table("sealTemplate")) {
                // The seal is joined to its template by seal_template_id. The template's picture
                // is used only when the seal has no seal_url of its own.
                if (String.valueOf(t.get("seal_template_id")).equals(r.get("seal_template_id"))) {
                    out.put("seal_template_name", t.getOrDefault("seal_template_name", ""));
                    out.put("seal_template_presentation", t.getOrDefault("seal_template_presentation", ""));
                    out.putIfAbsent("seal_url", t.getOrDefault("seal_template_url", ""));
                }
            }
            Map<String, Object> owner = user(String.valueOf(r.get("c_user_no")));
            // The seal is in use when its owner's account has it selected.
            out.put("seal_template_is_use", owner != null && String.valueOf(r.get("seal_id")).equals(owner.get("seal_id")) ? "1" : "0");
        }
        if (coll.equals("record")) {
            // children reverses the table's newest-first order, so the photos come oldest first.
            out.put("divingRecordPhotos", children("recordPhoto", "dive_photos_rel_id", r.get("diving_record_id")));
            // the region the diver picked (its id, sent as region) comes back with its name, from
            // the app's region file, which its region picker lists, or the server's own regions
            String[] named = regions().get(r.get("region"));
            if (named != null) {
                out.put("region_name_zh", named[1]);
            }
            for (Map<String, Object> g : table("region")) {
                if (String.valueOf(g.get("region_id")).equals(r.get("region"))) {
                    out.put("region_name_zh", g.get("region_name_zh"));
                }
            }
        }
        if (coll.equals("friendCircle")) {
            // An article carries its comments and praises, each oldest first, matched by
            // n_article_id.
            out.put("comment_data_list", children("friendComment", "n_article_id", r.get("n_article_id")));
            out.put("parise_data_list", children("praise", "n_article_id", r.get("n_article_id")));
        }
        return out;
    }

    /** A record's partner entry: who, whether they logged it ("1") or were named ("2"), and their status. */
    Map<String, Object> partner(Map<String, Object> u, String initiate, String status) {
        // Keeps a snapshot of nick and portrait; a later profile change is not copied into
        // existing records.
        return map("c_user_no", u.get("c_user_no"), "c_user_nick", u.get("c_user_nick"), "c_user_portrait",
                u.get("c_user_portrait"), "initiate", initiate, "status", status);
    }

    /**
     * The entry for u in the record's partners list, matched by user number. It is null when the
     * record has no list or u is not in it. The entry is returned as stored, so confirm changes
     * the record itself.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> partnerOf(Map<String, Object> record, Map<String, Object> u) {
        if (record.get("partners") instanceof List) {
            for (Map<String, Object> p : (List<Map<String, Object>>) record.get("partners")) {
                if (u.get("c_user_no").equals(p.get("c_user_no"))) {
                    return p;
                }
            }
        }
        return null;
    }

    /** "1" when the viewer has a record in coll that points at this id, else "0". */
    String mark(String coll, String userField, String relField, Object id, Map<String, Object> viewer) {
        // Users are compared as the same object, so a row may name the viewer by any identifier.
        // The id is compared as a string against the stored rel field.
        for (Map<String, Object> m : table(coll)) {
            if (viewer != null && viewer == user(String.valueOf(m.get(userField))) && String.valueOf(id).equals(m.get(relField))) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * The value is compared as a string, so a null value only matches fields that hold "null".
     */
    List<Map<String, Object>> children(String coll, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : table(coll)) {
            if (String.valueOf(value).equals(c.get(field))) {
                // Inserting at the front turns the table's newest-first order into oldest first.
                out.add(0, c);
            }
        }
        return out;
    }

    /** "+parent.ref[=parentField].counter": bumps the counter on the parent that the record refers to. */
    void count(String arg, Map<String, Object> rec, int by) {
        // "together.n_sign_up_rel_id=c_id.sign_up_num" splits into the table together, the
        // record's n_sign_up_rel_id, the parent's c_id and the counter sign_up_num. Without "=",
        // both sides use the same field name.
        String[] p = arg.split("\\.");
        String ref = p[1].split("=")[0];
        String parentField = p[1].contains("=") ? p[1].split("=")[1] : ref;
        for (Map<String, Object> parent : table(p[0])) {
            // Every parent that matches is changed, and a missing counter counts from 0.
            if (String.valueOf(rec.get(ref)).equals(parent.get(parentField))) {
                parent.put(p[2], String.valueOf(num((String) parent.get(p[2]), 0) + by));
            }
        }
    }

    /** Gives a new record its ids, its time and its author's public fields. */
    void stamp(Map<String, Object> rec, String idField, Map<String, String> f) {
        // Envelope fields such as method, page and rows are dropped first, so they are never
        // stored.
        rec.keySet().removeIf(ApiServer::isCommon);
        // Ids come from the shared counter: with seq at 6, the record gets "7".
        String id = String.valueOf(++seq);
        rec.put(idField, id);
        // An "id" that the form sent is kept. Otherwise "id" equals the new id, which the marks in
        // view rely on.
        rec.putIfAbsent("id", id);
        String t = now();
        // The same time is written under each name the beans read, but never over a time that the
        // form sent.
        for (String k : new String[] {"t_create_time", "t_crt_tm", "t_comment_tm", "creationDate", "create_time"}) {
            rec.putIfAbsent(k, t);
        }
        if (rec.containsKey("c_photo_urls")) {
            // A record sent with several photo URLs also gets them under the single-photo name,
            // unless one is already there.
            rec.putIfAbsent("c_photo_url", rec.get("c_photo_urls"));
        }
        // The first AUTHOR field in the form that names a known user decides whose profile is
        // copied. Only the form is searched, never the record.
        for (String k : AUTHOR) {
            Map<String, Object> u = user(f.get(k));
            if (u != null) {
                for (String p : PROFILE) {
                    // PROFILE fields overwrite the record's, so c_user_no becomes the author's
                    // user number even when the form named the author by id or token.
                    rec.put(p, profile(u).get(p));
                }
                break;
            }
        }
    }

    /** The fields that name who sends a record, first match first. */
    static final String[] AUTHOR = {"c_user_no", "cUserNo", "n_user_id", "c_question_c_user_no", "c_answer_c_user_no",
            "c_collect_c_user_no", "c_love_c_user_no", "n_commentuser_id", "leave_user_no", "seal_user_no",
            "operation_user_no", "myCUserNo", "dynamic_user_no", "template_user_no"};

    /**
     * The request envelope: the method name, app and language parameters and paging. These never
     * become record fields and are never copied by upd.
     */
    static boolean isCommon(String k) {
        return k.equals("method") || k.equals("language") || k.equals("app_key") || k.equals("v") || k.equals("app_v")
                || k.equals("page") || k.equals("rows") || k.equals("pageNum") || k.equals("numPerPage");
    }

    /**
     * Values are compared as strings, so a key missing on both sides counts as equal ("null"
     * against "null").
     */
    static boolean sameOn(Map<String, Object> a, Map<String, Object> b, String[] keys) {
        for (String k : keys) {
            if (!String.valueOf(a.get(k)).equals(String.valueOf(b.get(k)))) {
                return false;
            }
        }
        return true;
    }

    String owned(String coll, Map<String, Object> u) {
        int n = 0;
        for (Map<String, Object> r : table(coll)) {
            // Counts rows whose c_user_no is this user's number, the field that stamp writes for
            // the author.
            n += u.get("c_user_no").equals(r.get("c_user_no")) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    /** Dive totals from the user's records: how many, minutes under water and deepest dive. */
    Map<String, Object> totals(Map<String, Object> u) {
        // Sums dive_time1 and keeps the largest dive_depth1 over the user's records. Values that
        // are missing or not numbers count as 0.
        int n = 0;
        double time = 0, depth = 0;
        for (Map<String, Object> r : table("record")) {
            if (u.get("c_user_no").equals(r.get("c_user_no"))) {
                n++;
                time += dbl(r.get("dive_time1"));
                depth = Math.max(depth, dbl(r.get("dive_depth1")));
            }
        }
        // The totals are cut to whole numbers: times of 45.5 and 30 give countTime "75", and a
        // deepest dive of 18.9 gives "18".
        return map("recordCount", String.valueOf(n), "countNumber", String.valueOf(n),
                "countTime", String.valueOf((int) time), "countDepth", String.valueOf((int) depth));
    }

    List<Map<String, Object>> table(String name) {
        // Creates and keeps an empty list on first use, so an empty collection is the same object
        // later adds fill.
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    String store(String name, byte[] bytes) {
        // The name is "field/filename". The extension runs from its last '.', so "image/photo.JPG"
        // gives ".JPG".
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        // Anything but '.', letters and digits is removed from the extension, and the counter
        // names the file, so it becomes something like "12.JPG".
        String file = (++seq) + ext.replaceAll("[^.A-Za-z0-9]", "");
        try {
            Files.write(new File(files, file).toPath(), bytes);
        } catch (IOException e) {
            // Wrapped as a runtime error so that handle answers 500.
            throw new RuntimeException(e);
        }
        return "/upload/" + file;
    }

    // ---- accounts ----

    static final Set<String> PROFILE = new LinkedHashSet<>(List.of("c_user_no", "n_user_id", "n_userinfo_id", "username",
            "c_user_accounts", "nickName", "c_user_nick", "c_user_portrait", "ofUserImage", "cover_photo"));

    /** The user that this value names: user number, user id, token, account, mail or phone. */
    Map<String, Object> user(String v) {
        // An empty or missing value names nobody, so blank form fields never match an account that
        // has empty fields.
        if (v == null || v.isEmpty()) {
            return null;
        }
        // Users are searched in registration order, and the first one with any of these fields
        // equal to the value wins.
        for (Map<String, Object> u : users.values()) {
            for (String k : new String[] {"c_user_no", "n_user_id", "token", "username", "c_user_mail", "c_user_phone", "open_id"}) {
                if (v.equals(u.get(k))) {
                    return u;
                }
            }
        }
        // A JID or a mail that matched nothing is tried again by its part before '@', so
        // "100001@domain" finds user 100001. That part has no '@', so it is tried only once.
        return v.contains("@") ? user(v.substring(0, v.indexOf('@'))) : null;
    }

    /** The fields that the app's user beans read, under each name they use. */
    Map<String, Object> profile(Map<String, Object> u) {
        // A copy without password and token. The fields the beans read under other names are
        // added, each as "" when missing.
        Map<String, Object> p = new LinkedHashMap<>(u);
        p.remove("password");
        p.remove("token");
        p.put("nickName", u.get("c_user_nick"));
        p.put("ofUserImage", u.get("c_user_portrait"));
        p.put("c_user_accounts", u.get("username"));
        p.put("sex", u.get("c_user_sex"));
        p.put("name", u.get("c_user_name"));
        p.put("userNo", u.get("c_user_no"));
        String[][] same = {{"id", "n_user_id"}, {"user_id", "n_user_id"}, {"user_info_id", "n_userinfo_id"}, {"nickname", "c_user_nick"},
                {"realname", "c_user_name"}, {"portrait", "c_user_portrait"}, {"birthday", "c_user_birthday"}, {"email", "c_user_mail"},
                {"phone_num", "c_user_phone"}, {"register_time", "t_create_time"}, {"coverPhoto", "cover_photo"}, {"regionId", "c_region_id"},
                {"levelNo", "level_no"}, {"isSure", "is_sure"}, {"certPositive", "cert_positive"}, {"certBack", "cert_back"},
                {"mySeal", "seal_id"}, {"mySealUrl", "seal_url"}, {"signature", "c_user_signature"}};
        for (String[] k : same) {
            p.put(k[0], u.getOrDefault(k[1], ""));
        }
        // The chat JID is the user number at the diver.xmpp.domain property, the same domain that
        // chatAccount registers on.
        p.put("jid", u.get("c_user_no") + "@" + System.getProperty("diver.xmpp.domain", "im.chatserver.example"));
        // The dive totals go in last, so they replace any stored fields of the same names.
        p.putAll(totals(u));
        return p;
    }

    /** The profile as its own user gets it at sign-in, with the token that signs in again. */
    Map<String, Object> own(Map<String, Object> u) {
        Map<String, Object> p = profile(u);
        p.put("token", u.get("token"));
        // is_sure is blank until authenticate sets it to "3", so is_auth reads "0" and then "3".
        p.put("is_auth", blank((String) u.get("is_sure")) ? "0" : u.get("is_sure")); // "0": no certification sent
        // as its reviewer: none sent, user type "0" (asked to certify); sent, accepted: a certified diver, "3" each
        boolean sent = !blank((String) u.get("is_sure"));
        // Once a certification is sent, userType, status and role each read "3".
        p.put("userType", sent ? "3" : "0");
        p.put("status", sent ? "3" : "");
        p.put("role", sent ? "3" : "");
        return p;
    }

    String sendCode(Map<String, String> f) {
        String mail = f.get("c_user_mail");
        if (blank(mail)) {
            return reply(MISSING, "mail missing", null);
        }
        // Always six digits, from 100000 to 999999.
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mail, code);
        // Printed to standard output instead of mailed, where codeFor can also read it.
        System.out.println("[mail] verification code for " + mail + ": " + code);
        return reply(OK, "ok", map());
    }

    boolean codeOk(Map<String, String> f) {
        // A missing code never matches; the code must be the one last sent to this form's mail.
        return f.get("validate_code") != null && f.get("validate_code").equals(codes.get(f.get("c_user_mail")));
    }

    String register(Map<String, String> f) {
        // All three fields must be non-blank.
        if (blank(f.get("username")) || blank(f.get("password")) || blank(f.get("nickName"))) {
            return reply(MISSING, "account, password and nick name are needed", null);
        }
        // user() matches any identifier, so an account name equal to another user's number, mail
        // or phone also counts as taken.
        if (user(f.get("username")) != null) {
            return reply(EXISTS, "account exists", null);
        }
        Map<String, Object> u = newUser(f.get("username"), f.get("password"), f.get("nickName"));
        u.put("c_user_phone", f.getOrDefault("c_invitation_user_no", ""));
        u.put("c_user_mail", f.getOrDefault("open_id", ""));
        u.put("invite_code", f.getOrDefault("inviteCode", ""));
        // The new account signs in at once, with its token.
        return reply(OK, "ok", own(u));
    }

    Map<String, Object> newUser(String account, String password, String nick) {
        Map<String, Object> u = new LinkedHashMap<>();
        // Users are never removed, so the count gives unique numbers: the first account is
        // "100001" with n_user_id "1".
        String no = String.valueOf(100000 + users.size() + 1);
        u.put("c_user_no", no);
        u.put("n_user_id", String.valueOf(users.size() + 1));
        u.put("n_userinfo_id", String.valueOf(users.size() + 1));
        u.put("username", account);
        u.put("password", password);
        u.put("c_user_nick", nick);
        u.put("c_user_portrait", "");
        u.put("c_user_sex", "");
        u.put("c_user_name", "");
        // A random non-negative 63-bit value in hex. login takes it in place of the account with
        // no password.
        u.put("token", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        u.put("is_sure", "");
        u.put("points", "0"); // a new account's points, which the mall's exchanges spend
        u.put("t_create_time", now());
        // Keyed by user number, which is the key roomView reads members by.
        users.put(no, u);
        // Does nothing unless diver.prosody.config is set.
        chatAccount(no, password);
        return u;
    }

    String login(Map<String, String> f) {
        String name = f.get("username"), password = f.get("password");
        // A blank account answers MISSING before any lookup.
        if (blank(name)) {
            return reply(MISSING, "account needed", null);
        }
        for (Map<String, Object> u : users.values()) {
            // Signing in by token: the account field holds a token and the password is blank.
            if (name.equals(u.get("token")) && blank(password)) {
                return reply(OK, "ok", own(u));
            }
        }
        Map<String, Object> u = user(name);
        // Besides a wrong password, a token sent with a password is refused, so a token only works
        // on its own.
        if (u == null || blank(password) || !password.equals(u.get("password")) || name.equals(u.get("token"))) {
            return reply(WRONG_PASSWORD, "wrong account or password", null);
        }
        return reply(OK, "ok", own(u));
    }

    String relateAccount(Map<String, String> f) {
        for (Map<String, Object> bound : users.values()) {
            // With no account name sent, the open id alone signs in to the account it was bound to
            // earlier.
            if (blank(f.get("username")) && !blank(f.get("open_id")) && f.get("open_id").equals(bound.get("open_id"))) {
                return reply(OK, "ok", own(bound)); // a platform's sign-in: the account bound to its open id
            }
        }
        String answer = login(f);
        Map<String, Object> u = user(f.get("username"));
        // Success is read from the JSON text containing the OK code. On success the account gets
        // the open id, and later open-id sign-ins find it.
        if (answer.contains("\"" + OK + "\"") && !blank(f.get("open_id"))) {
            u.put("open_id", f.get("open_id"));
            u.put("open_type", f.getOrDefault("open_type", ""));
        }
        return answer;
    }

    String thirdPartyUser(Map<String, String> f) {
        // The open id is required, and user() looks for it among each account's identifiers.
        if (blank(f.get("open_id"))) {
            return reply(MISSING, "open id needed", null);
        }
        Map<String, Object> u = user(f.get("open_id"));
        if (u == null) {
            // A first sign-in makes an account with an empty account name and a random password.
            // user("") finds nothing, so it is reached only by open id, number, id or token.
            u = newUser("", Long.toHexString(random.nextLong() & Long.MAX_VALUE), f.getOrDefault("nickName", ""));
            u.put("open_id", f.get("open_id"));
            u.put("open_type", f.getOrDefault("open_type", ""));
        }
        return reply(OK, "ok", own(u));
    }

    String findPass(Map<String, String> f) {
        // The checks run in order: account by mail, then code, then new password. The code is
        // removed only when all pass, so a wrong new password does not use it up.
        Map<String, Object> u = user(f.get("c_user_mail"));
        if (u == null) {
            return reply(NOT_FOUND, "no account with this mail", null);
        }
        if (!codeOk(f)) {
            return reply(WRONG_CODE, "wrong verification code", null);
        }
        if (blank(f.get("new_pass"))) {
            return reply(MISSING, "new password needed", null);
        }
        codes.remove(f.get("c_user_mail"));
        setPassword(u, f.get("new_pass"));
        return reply(OK, "ok", map());
    }

    String updatePass(Map<String, String> f) {
        Map<String, Object> u = user(f.get("c_user_no"));
        if (u == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        // A missing old password reads as "null" and fails the comparison.
        if (!String.valueOf(f.get("old_pass")).equals(u.get("password"))) {
            return reply(WRONG_PASSWORD, "wrong password", null);
        }
        if (blank(f.get("new_pass"))) {
            return reply(MISSING, "new password needed", null);
        }
        setPassword(u, f.get("new_pass"));
        return reply(OK, "ok", map());
    }

    void setPassword(Map<String, Object> u, String password) {
        // The chat account gets the new password as well, so the chat sign-in keeps matching.
        u.put("password", password);
        chatAccount((String) u.get("c_user_no"), password);
    }

    String bindMail(Map<String, String> f) {
        Map<String, Object> u = user(f.get("c_user_no"));
        if (u == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        // The code is checked against the code sent to the new mail.
        if (!codeOk(f)) {
            return reply(WRONG_CODE, "wrong verification code", null);
        }
        Map<String, Object> other = user(f.get("c_user_mail"));
        // A mail already on another account is refused, while binding the user's own mail again is
        // allowed.
        if (other != null && other != u) {
            return reply(EXISTS, "mail taken", null);
        }
        codes.remove(f.get("c_user_mail"));
        u.put("c_user_mail", f.get("c_user_mail"));
        return reply(OK, "ok", own(u));
    }

    /** The user's wallet (made empty on first sight): balance, frozen amount and their total. */
    Map<String, Object> wallet(Map<String, Object> u) {
        // A user has at most one wallet. It is made with zero amounts the first time it is asked
        // for and is appended, not put first.
        for (Map<String, Object> w : table("wallet")) {
            if (u.get("c_user_no").equals(w.get("c_user_no"))) {
                return w;
            }
        }
        Map<String, Object> w = map("c_user_no", u.get("c_user_no"), "balance", "0.00", "lockedAmount", "0.00",
                "firstAmount", "0.00", "secondAmount", "0.00");
        table("wallet").add(w);
        return w;
    }

    static double amount(Object v) {
        try {
            // Amounts that cannot be read give -1, so withdraw refuses them as not more than 0.
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    String walletAccount(Map<String, String> f) {
        Map<String, Object> u = user(f.get("c_user_no"));
        if (u == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        Map<String, Object> w = wallet(u);
        // Locale.ROOT keeps '.' as the decimal separator: a balance of 70 and 30 frozen give total
        // "100.00".
        w.put("total", String.format(Locale.ROOT, "%.2f", amount(w.get("balance")) + amount(w.get("lockedAmount"))));
        return reply(OK, "ok", w);
    }

    /** Moves the amount from the balance to the frozen money and records the trade, still in transit. */
    String withdraw(Map<String, String> f) {
        Map<String, Object> u = user(f.get("c_user_no"));
        if (u == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        // Both fields must be non-blank before any amount is checked.
        if (blank(f.get("account")) || blank(f.get("phone_code"))) {
            return reply(MISSING, "account and verification code are needed", null);
        }
        Map<String, Object> w = wallet(u);
        double a = amount(f.get("amount")), balance = amount(w.get("balance"));
        // A balance of "100.00" and an amount of "30" leave "70.00", add 30 to lockedAmount and
        // record a trade of "-30.00" with status "0".
        if (a <= 0 || a > balance) {
            return reply("40007", "the amount must be more than 0 and at most the balance", null);
        }
        w.put("balance", String.format(Locale.ROOT, "%.2f", balance - a));
        w.put("lockedAmount", String.format(Locale.ROOT, "%.2f", amount(w.get("lockedAmount")) + a));
        Map<String, Object> trade = map("c_user_no", u.get("c_user_no"), "title", "Withdraw to " + f.get("account"),
                "amount", String.format(Locale.ROOT, "-%.2f", a), "status", "0", "createTime", now());
        // findUnbalancedRecords lists trades with status "0", so this trade shows there.
        table("trade").add(0, trade);
        return reply(OK, "ok", trade);
    }

    String sendPhoneCode(Map<String, String> f) {
        if (blank(f.get("phone"))) {
            return reply(MISSING, "phone missing", null);
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        // Phone codes share the codes map with mail codes, keyed by the phone number.
        codes.put(f.get("phone"), code);
        System.out.println("[sms] verification code for " + f.get("phone") + ": " + code);
        return reply(OK, "ok", map());
    }

    String bindPhone(Map<String, String> f) {
        Map<String, Object> u = user(f.get("c_user_no"));
        if (u == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        String phone = f.get("phone");
        // The code must be the one last sent to this phone. A missing phone or code fails.
        if (phone == null || f.get("validate_code") == null || !f.get("validate_code").equals(codes.get(phone))) {
            return reply(WRONG_CODE, "wrong verification code", null);
        }
        codes.remove(phone);
        u.put("c_user_phone", phone);
        return reply(OK, "ok", own(u));
    }

    /** Exchanges a good for its points: one less in stock, one more exchanged, the points taken and the exchange recorded. */
    String submitOrder(Map<String, String> f) {
        Map<String, Object> u = user(f.get("c_user_no"));
        if (u == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        for (Map<String, Object> g : table("goods")) {
            // Goods are found by their id field, compared as strings.
            if (String.valueOf(g.get("id")).equals(f.get("goods_id"))) {
                int stock = num(String.valueOf(g.get("stock")), 0);
                // Stock that is missing or not a number reads as 0, that is sold out.
                if (stock <= 0) {
                    return reply("40008", "sold out", null);
                }
                // With 500 points and a good costing 200, the user keeps 300 and stock drops by
                // one.
                int points = num(String.valueOf(u.get("points")), 0), cost = num(String.valueOf(g.get("integral")), 0);
                if (points < cost) {
                    return reply("40009", "not enough points", null);
                }
                u.put("points", String.valueOf(points - cost));
                g.put("stock", String.valueOf(stock - 1));
                g.put("exchangeCount", String.valueOf(num(String.valueOf(g.get("exchangeCount")), 0) + 1));
                Map<String, Object> rec = new LinkedHashMap<>(f);
                rec.put("goodsName", g.get("name"));
                rec.put("integral", g.get("integral"));
                stamp(rec, "order_id", f);
                // The exchange's createTime is the creation time that stamp wrote, unless the form
                // sent one.
                rec.put("createTime", rec.get("t_create_time"));
                table("exchange").add(0, rec);
                return reply(OK, "ok", rec);
            }
        }
        return reply(NOT_FOUND, "no such goods", null);
    }

    String updateUser(Map<String, String> f) {
        // The user is looked up by n_user_id, but any identifier works.
        Map<String, Object> u = user(f.get("n_user_id"));
        if (u == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        // Only these fields are copied, and only when sent, so a field the form leaves out keeps
        // its value.
        for (String k : new String[] {"c_user_sex", "c_user_nick", "c_user_name", "c_user_phone", "c_user_mail", "c_user_birthday", "c_region_id", "cover_photo", "c_user_signature"}) {
            if (f.containsKey(k)) {
                u.put(k, f.get(k));
            }
        }
        if (f.containsKey("c_user_avatar")) {
            u.put("c_user_portrait", f.get("c_user_avatar"));
        }
        // "en" picks the English names (index 2); any other language picks the Chinese (index 1).
        // With no c_region_id, nothing is named.
        nameRegion(u, f.get("c_region_id"), "en".equals(f.get("language")) ? 2 : 1);
        return reply(OK, "ok", own(u));
    }

    /**
     * Names the user's region, whose id alone the app sends, as its region picker writes the names:
     * the province it lies in and its own name, each with a comma after it, in the language asked.
     */
    static void nameRegion(Map<String, Object> u, String id, int language) {
        Map<String, String[]> regions = regions();
        // region and province both start at the region; province then climbs the parent ids.
        String[] region = regions.get(id), province = region;
        // Climbs while the parent is in the file, so province ends as the topmost known ancestor,
        // or the region itself when its parent is unknown.
        while (province != null && regions.containsKey(province[3])) {
            province = regions.get(province[3]);
        }
        if (region != null) {
            // Each name is written with a trailing comma.
            u.put("province", province[language] + ",");
            u.put("cn_city", region[language] + ",");
        }
    }

    /**
     * The regions of the app's own region file (res/raw/city.db beside the manifest), the one its
     * region picker lists: by region id, its level, Chinese name, English name and parent id. The
     * file does not change, so it is read once.
     */
    static synchronized Map<String, String[]> regions() {
        // The result is cached for the process, even when it came out empty.
        if (regions != null) {
            return regions;
        }
        Map<String, String[]> out = new HashMap<>();
        SQLiteDataSource db = new SQLiteDataSource();
        // Opens city.db under res/raw, next to the manifest that diver.manifest names.
        db.setUrl("jdbc:sqlite:" + new File(new File(System.getProperty("diver.manifest", "src/main/AndroidManifest.xml")).getParentFile(), "res/raw/city.db"));
        try (Connection c = db.getConnection();
                ResultSet r = c.createStatement().executeQuery("SELECT region_id, region_level, region_name_zh, region_name_en, region_parent_id FROM tb_region")) {
            while (r.next()) {
                // Each row is kept as [level, Chinese name, English name, parent id] under its
                // region id, the order that nameRegion and userInfo index into.
                out.put(r.getString(1), new String[] {r.getString(2), r.getString(3), r.getString(4), r.getString(5)});
            }
        } catch (SQLException e) {
            // no region file: no names
        }
        // A failed read leaves an empty map, and caching it means the file is not read again.
        return regions = out;
    }

    private static Map<String, String[]> regions;

    String authenticate(Map<String, String> f) {
        // This account is found by cUserNo, while most account methods use c_user_no.
        Map<String, Object> u = user(f.get("cUserNo"));
        if (u == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        String[][] names = {{"institutionNo", "institution_no"}, {"levelNo", "level_no"}, {"certPositive", "cert_positive"},
                {"certBack", "cert_back"}, {"cardTime", "card_time"}};
        // Only the certification fields that were sent are stored, each under its snake_case name.
        for (String[] n : names) {
            if (f.containsKey(n[0])) {
                u.put(n[1], f.get(n[0]));
            }
        }
        u.put("is_sure", "3"); // in review, as the app marks its user once sent
        return reply(OK, "ok", map());
    }

    /** The profile, with the institution and level sent named. */
    String authInfo(Map<String, String> f) {
        Map<String, Object> u = user(f.get("c_user_no"));
        if (u == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        // The level name goes under "leve_name", the key that this answer's reader takes.
        return reply(OK, "ok", certification(u, profile(u), "leve_name"));
    }

    /** Names in p the user's institution and level (the level under levelName, as each answer's reader reads it) from the institution rows that searchInstitutionAndLevel serves. */
    Map<String, Object> certification(Map<String, Object> u, Map<String, Object> p, String levelName) {
        // Finds the institution rows whose institution_no is the user's, then the level in each
        // row's levels list whose level_no matches.
        for (Map<String, Object> i : children("institution", "institution_no", u.get("institution_no"))) {
            p.put("institution_name", i.get("name"));
            // An institution with no levels list names no level.
            for (Object l : (List<?>) i.getOrDefault("levels", List.of())) {
                if (String.valueOf(((Map<?, ?>) l).get("level_no")).equals(u.get("level_no"))) {
                    p.put(levelName, ((Map<?, ?>) l).get("name"));
                }
            }
        }
        return p;
    }

    /** A member's page: the profile with the institution, level and region named, and username the user's chat name (its number), as in the roster, since the member's jid is built from it. */
    String userInfo(Map<String, String> f) {
        Map<String, Object> u = user(f.get("c_user_no"));
        if (u == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        // userInfo puts the level under "level_name", a different key from authInfo's.
        Map<String, Object> p = certification(u, profile(u), "level_name");
        p.put("username", u.get("c_user_no"));
        // the region by its Chinese names from the province down, comma-separated, as MemberInfoBean reads regionNameZh
        String path = "";
        // Climbs from the region to its parents, putting each name in front: a region C under B
        // under A gives "A,B,C". The walk stops at an id the file does not hold.
        for (String[] r = regions().get(u.get("c_region_id")); r != null; r = regions().get(r[3])) {
            path = r[1] + (path.isEmpty() ? "" : "," + path);
        }
        p.put("regionNameZh", path);
        return reply(OK, "ok", p);
    }

    String referrers(Map<String, String> f) {
        Map<String, Object> me = user(f.get("c_user_no"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users.values()) {
            // Every user but the asker, in registration order, up to referrer_count; the count is
            // unlimited when missing or not a number.
            if (u != me && out.size() < num(f.get("referrer_count"), Integer.MAX_VALUE)) {
                out.add(profile(u));
            }
        }
        return reply(OK, "ok", map("count", String.valueOf(out.size()), "datalist", out));
    }

    /** The user's contacts: prosody's roster for the account, with the notes and black flags kept here (mine, and the contact's for me). */
    String rosters(Map<String, String> f) {
        // The asker is named by username, or by c_user_account when username is absent.
        Map<String, Object> me = user(f.getOrDefault("username", f.get("c_user_account")));
        if (me == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        // The roster comes from prosody's files. Without the prosody data property it is empty,
        // and so is the answer.
        for (String jid : roster((String) me.get("c_user_no"))) {
            Map<String, Object> u = user(jid);
            // Roster entries that name no account here are skipped.
            if (u == null) {
                continue;
            }
            Map<String, Object> p = profile(u);
            p.put("username", u.get("c_user_no"));
            // Both flags start at "0" and keep it when there are no black rows for the pair.
            p.put("c_black_flag", "0");
            p.put("c_black_reverse_flag", "0");
            for (Map<String, Object> b : table("black")) {
                if (me.get("c_user_no").equals(b.get("c_user_no")) && u == user((String) b.get("c_jid"))) {
                    p.put("c_black_flag", b.get("c_black_flag"));
                }
                if (u.get("c_user_no").equals(b.get("c_user_no")) && me == user((String) b.get("c_jid"))) {
                    p.put("c_black_reverse_flag", b.get("c_black_flag"));
                }
            }
            for (Map<String, Object> n : table("note")) {
                if (me == user((String) n.get("myCUserNo")) && u == user((String) n.get("friendsCUserNo"))) {
                    p.put("note", n.get("noteContent"));
                }
            }
            // type 1 (the recommender picker) offers the contacts that aren't blacklisted
            if (!"1".equals(f.get("type")) || !"1".equals(p.get("c_black_flag"))) {
                out.add(p);
            }
        }
        return reply(OK, "ok", map("count", String.valueOf(out.size()), "datalist", out));
    }

    /** Add-contact search: every user whose account, user number, phone or mail is the keyword ("username"). */
    String findUsers(Map<String, String> f) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users.values()) {
            for (String k : new String[] {"username", "c_user_no", "c_user_phone", "c_user_mail"}) {
                // The match must be exact; a blank keyword finds nobody.
                if (!blank(f.get("username")) && f.get("username").equals(u.get(k))) {
                    out.add(profile(u));
                    break;
                }
            }
        }
        return reply(OK, "ok", map("count", String.valueOf(out.size()), "datalist", out));
    }

    String byPhones(Map<String, String> f) {
        Map<String, Object> me = user(f.get("username"));
        // The asker's roster marks the matches that are already contacts; with an unknown asker
        // nobody is marked.
        List<String> mine = me == null ? List.of() : roster((String) me.get("c_user_no"));
        List<Map<String, Object>> out = new ArrayList<>();
        // Numbers may be separated by commas, semicolons or whitespace. A missing list reads as
        // "null" and matches no phone.
        for (String phone : String.valueOf(f.get("phones")).split("[,;\\s]+")) {
            for (Map<String, Object> u : users.values()) {
                if (!phone.isEmpty() && phone.equals(u.get("c_user_phone"))) {
                    Map<String, Object> p = profile(u);
                    p.put("is_my_roster", mine.contains(u.get("c_user_no")) ? "1" : "0");
                    out.add(p);
                }
            }
        }
        return reply(OK, "ok", map("count", String.valueOf(out.size()), "datalist", out));
    }

    String setBlack(Map<String, String> f) {
        Map<String, Object> me = user(f.get("c_user_account"));
        // Both sides must be known accounts; the target may be named by any identifier.
        if (me == null || user(f.get("c_jid")) == null) {
            return reply(NOT_FOUND, "no such user", null);
        }
        // Earlier rows for the same target, matched on the exact c_jid string, are replaced, so a
        // pair holds at most one flag.
        table("black").removeIf(b -> me.get("c_user_no").equals(b.get("c_user_no")) && String.valueOf(f.get("c_jid")).equals(b.get("c_jid")));
        table("black").add(map("c_user_no", me.get("c_user_no"), "c_jid", f.get("c_jid"), "c_black_flag", f.get("c_black_flag")));
        return reply(OK, "ok", map());
    }

    // ---- group chat rooms ----

    String room(Map<String, String> f) {
        String mod = f.getOrDefault("mod", "");
        if (mod.equals("updateRoomNotice")) {
            // This mod names its room by groupNames, while every other mod uses roomJID.
            Map<String, Object> r = rooms.get(bare(f.get("groupNames")));
            if (r == null) {
                return reply(NOT_FOUND, "no such room", null);
            }
            r.put("c_group_notice", f.get("messageBody"));
            return reply(OK, "ok", map());
        }
        // bare drops the domain, so a room JID and its bare name find the same room.
        String id = bare(f.get("roomJID"));
        if (blank(id)) {
            return reply(MISSING, "room needed", null);
        }
        Map<String, Object> r = rooms.get(id);
        if (mod.equals("createAndAddMember")) {
            if (r != null) {
                return reply(EXISTS, "room exists", null);
            }
            // The owner is stored by user number when known, or by the bare value that was sent.
            Map<String, Object> owner = user(f.get("UserNumber"));
            String ownerNo = owner == null ? bare(f.get("UserNumber")) : (String) owner.get("c_user_no");
            // A new room starts with no notice or description and a maxUsers of "40".
            r = map("roomID", id, "name", id, "naturalName", f.getOrDefault("CGroupName", ""), "c_group_portrait", f.getOrDefault("CGroupPortrait", ""),
                    "c_group_notice", "", "description", "", "maxUsers", "40", "owner", ownerNo, "t_create_time", now());
            // The owner is the first member; the list is mutable because members are added and
            // removed later.
            r.put("members", new ArrayList<String>(List.of(ownerNo)));
            rooms.put(id, r);
        } else if (r == null) {
            return reply(NOT_FOUND, "no such room", null);
        }
        @SuppressWarnings("unchecked")
        List<String> members = (List<String>) r.get("members");
        // Creating and inviting both add the members that ids resolves, skipping ones already in.
        if (mod.equals("createAndAddMember") || mod.equals("invitationMember")) {
            for (String m : ids(f.get("member"))) {
                if (!members.contains(m)) {
                    members.add(m);
                }
            }
        } else if (mod.equals("removeMember")) {
            // Members are removed by user number, resolved from userJID.
            members.removeAll(ids(f.get("userJID")));
        } else {
            // A mod not listed here answers NOT_FOUND.
            return reply(NOT_FOUND, "unknown mod " + mod, null);
        }
        return reply(OK, "ok", map("roomJID", id, "group_numbers", String.valueOf(members.size())));
    }

    /** User numbers in a member list as the app sends it: a JSON array, or names split by commas. */
    List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        // Splits on brackets, braces, quotes, commas, colons and whitespace: ["100002","100003"]
        // and "100002,100003" give the same two tokens. Tokens that name no user, such as JSON
        // keys, are dropped.
        Matcher m = Pattern.compile("[^\\[\\]{}\",:\\s]+").matcher(String.valueOf(list));
        while (m.find()) {
            Map<String, Object> u = user(m.group());
            // Each user appears once, by user number, in the order first named.
            if (u != null && !out.contains(u.get("c_user_no"))) {
                out.add((String) u.get("c_user_no"));
            }
        }
        return out;
    }

    Map<String, Object> roomView(Map<String, Object> r, String viewer) {
        Map<String, Object> out = new LinkedHashMap<>(r);
        // The name that prosody holds, when one is set, replaces the name given at creation.
        String held = roomName((String) r.get("roomID"));
        if (held != null) {
            out.put("naturalName", held); // a rename goes to the chat room's configuration
        }
        @SuppressWarnings("unchecked")
        List<String> members = (List<String>) out.remove("members");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String m : members) {
            Map<String, Object> u = users.get(m);
            if (u != null) {
                Map<String, Object> p = profile(u);
                // Members that are no known account are left out of the profiles, but
                // group_numbers still counts them.
                p.put("username", m);
                p.put("affiliation", m.equals(r.get("owner")) ? "10" : "member"); // 10: the owner, as the app's beans read it
                list.add(p);
            }
        }
        out.put("group_member_datalist", list);
        out.put("group_numbers", String.valueOf(members.size()));
        Map<String, Object> me = user(viewer);
        // The viewer's role is "10" as owner, "member" as another member, and "none" when unknown
        // or not in the room.
        out.put("affiliation", me == null || !members.contains(me.get("c_user_no")) ? "none"
                : me.get("c_user_no").equals(r.get("owner")) ? "10" : "member");
        return out;
    }

    String roomInfo(Map<String, String> f) {
        // The room may be named by its JID or its bare name.
        Map<String, Object> r = rooms.get(bare(f.get("name")));
        return r == null ? reply(NOT_FOUND, "no such room", null) : reply(OK, "ok", roomView(r, f.get("c_user_account")));
    }

    String myRooms(Map<String, String> f) {
        Map<String, Object> me = user(f.get("username"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rooms.values()) {
            // Lists only rooms whose members include the asker's number; an unknown asker gets an
            // empty list.
            if (me != null && ((List<?>) r.get("members")).contains(me.get("c_user_no"))) {
                out.add(roomView(r, f.get("username")));
            }
        }
        return reply(OK, "ok", map("count", String.valueOf(out.size()), "datalist", out));
    }

    // ---- prosody ----

    /** Makes (or re-keys) the chat account: the user number and the password the app signs in with. */
    void chatAccount(String user, String password) {
        // Without the config property no chat account is made or changed, and the rest of the
        // account logic goes on as usual.
        String config = System.getProperty("diver.prosody.config");
        if (config == null) {
            return;
        }
        String domain = System.getProperty("diver.xmpp.domain", "im.chatserver.example");
        // The arguments are in the order prosodyctl register takes: user, host, password.
        run("prosodyctl", "--config", config, "register", user, domain, password);
    }

    static void run(String... cmd) {
        try {
            // stderr is merged into stdout, so one read drains both and the child cannot block on
            // a full pipe.
            ProcessBuilder b = new ProcessBuilder(cmd).redirectErrorStream(true);
            // The data directory is passed to prosody's config through this variable, with
            // /tmp/diver-prosody when the property is unset.
            b.environment().put("DIVER_PROSODY_DATA", System.getProperty("diver.prosody.data", "/tmp/diver-prosody"));
            Process p = b.start();
            // The output is read to the end before waitFor.
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // Only a failing command's output is printed. A failure is never thrown, so the
            // account change that called it still succeeds.
            if (p.waitFor() != 0) {
                System.out.println("[prosody] " + String.join(" ", cmd) + ": " + out.trim());
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("[prosody] " + e);
        }
    }

    /** The name a room holds at prosody, as its owner configured it; null while it holds none. */
    String roomName(String room) {
        String data = System.getProperty("diver.prosody.data");
        String host = "groupservice." + System.getProperty("diver.xmpp.domain", "im.chatserver.example");
        // prosody keeps a room's configuration at data/<encoded host>/config/<encoded room>.dat.
        File f = new File(new File(new File(String.valueOf(data), encode(host)), "config"), encode(room) + ".dat");
        try {
            // Without the data property, or without the file, the matcher runs on an empty string
            // and finds no name.
            Matcher m = Pattern.compile("\\[\"name\"\\] = \"((?:[^\"\\\\]|\\\\.)*)\"").matcher(data != null && f.isFile() ? Files.readString(f.toPath()) : "");
            if (!m.find()) {
                return null;
            }
            // prosody writes each byte past ASCII as \ddd, and escapes quotes and backslashes
            ByteArrayOutputStream name = new ByteArrayOutputStream();
            // Each match is a backslash with three digits (one byte of that decimal value), a
            // backslash with another char (that char) or a plain char.
            Matcher c = Pattern.compile("\\\\(\\d{3}|.)|.").matcher(m.group(1));
            while (c.find()) {
                String e = c.group(1);
                name.write(e == null ? c.group().charAt(0) : e.length() == 3 ? Integer.parseInt(e) : e.charAt(0));
            }
            // The collected bytes are read as UTF-8, so a name past ASCII comes back as one
            // string.
            return name.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The user numbers on this user's prosody roster (files under the data directory, one per account). */
    List<String> roster(String user) {
        List<String> out = new ArrayList<>();
        String data = System.getProperty("diver.prosody.data");
        if (data == null) {
            return out;
        }
        String domain = System.getProperty("diver.xmpp.domain", "im.chatserver.example");
        // Each account's roster is the file data/<encoded domain>/roster/<encoded user>.dat.
        File f = new File(new File(new File(data, encode(domain)), "roster"), encode(user) + ".dat");
        try {
            String text = f.isFile() ? Files.readString(f.toPath()) : "";
            // Finds each ["number@domain"] = { ... } entry, allowing one level of nested braces,
            // and keeps the part before '@'.
            Matcher m = Pattern.compile("\\[\"([^\"@]+)@" + Pattern.quote(domain) + "\"\\]\\s*=\\s*\\{((?:[^{}]|\\{[^{}]*\\})*)\\}").matcher(text);
            while (m.find()) {
                // Only subscriptions both, to or from count; an entry with none, or only a pending
                // request, is left out.
                if (m.group(2).matches("(?s).*\\[\"subscription\"\\]\\s*=\\s*\"(both|to|from)\".*")) {
                    out.add(m.group(1));
                }
            }
        } catch (IOException e) {
            System.out.println("[prosody] " + e);
        }
        return out;
    }

    /**
     * Keeps letters and digits and writes every other char as % and two lowercase hex digits, so
     * "im.chat" becomes "im%2echat".
     */
    static String encode(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            b.append(Character.isLetterOrDigit(c) ? String.valueOf(c) : String.format("%%%02x", (int) c));
        }
        return b.toString();
    }

    // ---- helpers ----

    static String bare(String jid) {
        // Keeps the part before the first '@'; a null stays null.
        return jid == null ? null : jid.replaceAll("@.*", "");
    }

    static boolean blank(String s) {
        // Whitespace alone counts as blank.
        return s == null || s.trim().isEmpty();
    }

    static int num(String s, int dflt) {
        try {
            // A null (its trim throws) and a non-number both give the default, since every
            // RuntimeException is caught.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static double dbl(Object s) {
        try {
            // A null reads as "null" and gives 0, as does text that is not a number.
            return Double.parseDouble(String.valueOf(s).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String now() {
        // Local time to the second. Zero-padded fields let these strings sort and compare as
        // times.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments come in key, value pairs and keep their order. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String reply(String status, String info, Object data) {
        Map<String, Object> m = map("status", status, "info", info);
        // With null data the answer has no "data" key at all.
        if (data != null) {
            m.put("data", data);
        }
        return json(m);
    }

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    static void write(StringBuilder b, Object o) {
        // Maps become objects with their keys written as strings, and lists become arrays.
        if (o instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (o instanceof List) {
            b.append('[');
            String sep = "";
            for (Object e : (List<?>) o) {
                b.append(sep);
                write(b, e);
                sep = ",";
            }
            b.append(']');
        } else {
            // Everything else is written as a string, so numbers come out quoted ("5") and null
            // comes out as "".
            String s = o == null ? "" : String.valueOf(o);
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        }
    }
}
