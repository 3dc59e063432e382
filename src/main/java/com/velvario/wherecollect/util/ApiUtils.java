/*
 * Each public method is one server call: it builds a body, either a key-value map from map() or a
 * request bean, and passes it to post, which encodes it as JSON bytes and queues exchange on the
 * shared pool. exchange sends the request, checks the reply's code and turns its data into the
 * type the caller asked for using the shared GSON. deliver then hands either the result or a
 * failure text to the callback on the main thread. The Excel import builds its own multipart body
 * and calls exchange directly. init must run before any call, because exchange reads the server
 * address through the stored context.
 */
package com.velvario.wherecollect.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberStrategy;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.request.AddDeviceReq;
import com.velvario.wherecollect.net.entity.request.AddInventoryObBean;
import com.velvario.wherecollect.net.entity.request.AddInvetnoryListBean;
import com.velvario.wherecollect.net.entity.request.BindEmailReq;
import com.velvario.wherecollect.net.entity.request.DeleteInventoryReq;
import com.velvario.wherecollect.net.entity.request.ExportInGoodHistoryReq;
import com.velvario.wherecollect.net.entity.request.InGoodsHistoryReq;
import com.velvario.wherecollect.net.entity.request.NotifyCountInveReq;
import com.velvario.wherecollect.net.entity.request.OptRecycleReq;
import com.velvario.wherecollect.net.entity.response.DeviceImgBean;
import com.velvario.wherecollect.net.entity.response.InventoryGoodsHistoryBean;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsMainBean;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;
import com.velvario.wherecollect.net.entity.response.ListDeviceBean;
import com.velvario.wherecollect.net.entity.response.MainGoodsCategoryBean;
import com.velvario.wherecollect.net.entity.response.MainGoodsDetailsBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.net.entity.response.RecycleObjectListBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's calls to its server (protocol: stubs/server/PROTOCOL.md). Every call is an HTTP POST to
 * {api_base_url}api/{call name} with the user id in the "token" header and a JSON body; the reply
 * is {"code":0,"msg":"","data":...}. A code other than 0, or no reply, goes to onFailed(msg).
 * Requests run on a small pool; callbacks run on the main thread.
 */
public class ApiUtils {
    /**
     * Set once by init and read by exchange. A call made before init fails inside exchange's try
     * and reaches the callback as a network error rather than being thrown.
     */
    private static Context sContext;
    /**
     * At most three requests run at once and the rest wait in the queue, so replies can arrive in
     * a different order from the calls. The threads are daemon threads named "api", so they do not
     * hold the process open.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "api");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Whole numbers come out as Integer (NumberTextColorUtil casts each diffs element to Integer),
     * others as Long or Double.
     */
    private static final ToNumberStrategy NUMBERS = new ToNumberStrategy() {
        @Override
        public Number readNumber(JsonReader in) throws IOException {
            // The token is parsed as a BigDecimal and the narrowest exact type is returned. "42"
            // gives Integer 42, and "1.0" also gives Integer 1 because its fraction is zero.
            // "3000000000" does not fit in an int and gives Long. "1.5", or a value beyond the
            // long range, gives Double.
            BigDecimal d = new BigDecimal(in.nextString());
            try {
                return d.intValueExact();
            } catch (ArithmeticException notInt) {
                try {
                    return d.longValueExact();
                } catch (ArithmeticException notLong) {
                    return d.doubleValue();
                }
            }
        }
    };
    /**
     * Shared with JsonUtils. The number strategy applies only where the declared type is Number,
     * such as the elements of a List<Number>; fields declared as int, long or String are read as
     * usual.
     */
    static final Gson GSON = new GsonBuilder().setNumberToNumberStrategy(NUMBERS).create();

    /**
     * Called by App.onCreate: the server address is read from R.string.api_base_url through it.
     */
    public static void init(Context context) {
        // Only the application context is kept, so a screen passed in is not held by this static
        // field after it closes.
        sContext = context.getApplicationContext();
    }

    public static void getInventoryList(String token, String familyCode, ApiCallBack<List<InventroryListBean>> callBack) {
        // The TypeToken subclass carries the list's element type, which List.class alone would
        // lose, so GSON builds InventroryListBean items instead of maps.
        post("getInventoryList", token, map("family_code", familyCode), new TypeToken<List<InventroryListBean>>() {}.getType(), callBack);
    }

    public static void addInventoryList(String token, AddInvetnoryListBean bean, ApiCallBack<RequestSuccessBean> callBack) {
        post("addInventoryList", token, bean, RequestSuccessBean.class, callBack);
    }

    public static void notifyInventoryList(String token, AddInvetnoryListBean bean, ApiCallBack<RequestSuccessBean> callBack) {
        post("notifyInventoryList", token, bean, RequestSuccessBean.class, callBack);
    }

    public static void deleteInventory(String token, DeleteInventoryReq req, ApiCallBack<RequestSuccessBean> callBack) {
        post("deleteInventory", token, req, RequestSuccessBean.class, callBack);
    }

    public static void getInventoryGoods(String token, String familyCode, String inventoryListId, ApiCallBack<InventroryGoodsMainBean> callBack) {
        post("getInventoryGoods", token, map("family_code", familyCode, "inventory_list_id", inventoryListId), InventroryGoodsMainBean.class, callBack);
    }

    public static void getInventoryNoGoods(String token, String familyCode, String inventoryListId, String keywords, String categoryCode,
                                           int page, int pageSize, ApiCallBack<MainGoodsDetailsBean> callBack) {
        // map() only takes strings, so the two int values are added afterwards with put and go out
        // as JSON numbers, e.g. "page":1 rather than "page":"1".
        Map<String, Object> body = map("family_code", familyCode, "inventory_list_id", inventoryListId, "keywords", keywords, "category_code", categoryCode);
        body.put("page", page);
        body.put("page_size", pageSize);
        post("getInventoryNoGoods", token, body, MainGoodsDetailsBean.class, callBack);
    }

    /**
     * usedOnly: only the categories that some object of the family uses (the "all" entry is always first).
     */
    public static void getGoodsCategoryList(String token, String familyCode, boolean usedOnly, ApiCallBack<List<MainGoodsCategoryBean>> callBack) {
        Map<String, Object> body = map("family_code", familyCode);
        // Sent as a JSON boolean, true or false.
        body.put("used_only", usedOnly);
        post("getGoodsCategoryList", token, body, new TypeToken<List<MainGoodsCategoryBean>>() {}.getType(), callBack);
    }

    public static void addInventoryOb(String token, AddInventoryObBean bean, ApiCallBack<RequestSuccessBean> callBack) {
        // The bean is not sent as it is: obReq turns it into a request whose object_ids field
        // holds JSON text.
        post("addInventoryOb", token, obReq(bean), RequestSuccessBean.class, callBack);
    }

    public static void deleteInventoryOb(String token, AddInventoryObBean bean, ApiCallBack<RequestSuccessBean> callBack) {
        post("deleteInventoryOb", token, obReq(bean), RequestSuccessBean.class, callBack);
    }

    /**
     * Each row's count is the change to apply to that object's stock ("0" = unchanged).
     */
    public static void notifyInventoryGoodsCount(String token, String inventoryListId, String familyCode,
                                                 List<NotifyCountInveReq.NotifyCountInveTempReq> list, ApiCallBack<RequestSuccessBean> callBack) {
        NotifyCountInveReq req = new NotifyCountInveReq();
        // The rows are first encoded to JSON text, and that text is stored in objects. The body
        // therefore carries the list as a quoted string, e.g. "objects":"[{...}]", not as a nested
        // array.
        req.setObjects(GSON.toJson(list));
        req.setInventory_list_id(inventoryListId);
        req.setFamily_code(familyCode);
        post("notifyInventoryGoodsCount", token, req, RequestSuccessBean.class, callBack);
    }

    public static void getGoodsHistory(String token, InGoodsHistoryReq req, ApiCallBack<InventoryGoodsHistoryBean> callBack) {
        post("getGoodsHistory", token, req, InventoryGoodsHistoryBean.class, callBack);
    }

    public static void exportGoodsHistory(String token, ExportInGoodHistoryReq req, ApiCallBack<RequestSuccessBean> callBack) {
        post("exportGoodsHistory", token, req, RequestSuccessBean.class, callBack);
    }

    public static void getGoodDetail(String token, String objectId, ApiCallBack<ObjectBean> callBack) {
        post("getGoodDetail", token, map("object_id", objectId), ObjectBean.class, callBack);
    }

    /**
     * Unlike getInventoryNoGoods, page and page_size arrive here as strings and are sent as JSON
     * strings.
     */
    public static void getRecycleObjectList(String token, String page, String pageSize, ApiCallBack<RecycleObjectListBean> callBack) {
        post("getRecycleObjectList", token, map("page", page, "page_size", pageSize), RecycleObjectListBean.class, callBack);
    }

    public static void changeRecycleObject(String token, OptRecycleReq req, ApiCallBack<RequestSuccessBean> callBack) {
        post("changeRecycleObject", token, req, RequestSuccessBean.class, callBack);
    }

    public static void getDevice(String token, ApiCallBack<ListDeviceBean> callBack) {
        // An empty map becomes the body {}, so the server knows the request only by the call name
        // in the URL and the token header.
        post("getDevice", token, map(), ListDeviceBean.class, callBack);
    }

    public static void getDeviceImg(String token, ApiCallBack<DeviceImgBean> callBack) {
        post("getDeviceImg", token, map(), DeviceImgBean.class, callBack);
    }

    public static void addDevice(String token, AddDeviceReq req, ApiCallBack<RequestSuccessBean> callBack) {
        post("addDevice", token, req, RequestSuccessBean.class, callBack);
    }

    public static void unBindDevice(String token, AddDeviceReq req, ApiCallBack<RequestSuccessBean> callBack) {
        post("unBindDevice", token, req, RequestSuccessBean.class, callBack);
    }

    public static void getTempUrl(String token, ApiCallBack<RequestSuccessBean> callBack) {
        post("getTempUrl", token, map(), RequestSuccessBean.class, callBack);
    }

    public static void sendTemplateToMail(BindEmailReq req, ApiCallBack<RequestSuccessBean> callBack) {
        // The request's uid is used as the token header. A null uid sends no token header at all.
        post("sendTemplateToMail", req.getUid(), req, RequestSuccessBean.class, callBack);
    }

    public static void sendExcelToMail(String token, String mail, ApiCallBack<RequestSuccessBean> callBack) {
        post("sendExcelToMail", token, map("mail", mail), RequestSuccessBean.class, callBack);
    }

    public static void getEnergyCount(String token, ApiCallBack<RequestSuccessBean> callBack) {
        post("getEnergyCount", token, map(), RequestSuccessBean.class, callBack);
    }

    public static void consumeEnergy(BindEmailReq req, ApiCallBack<RequestSuccessBean> callBack) {
        post("consumeEnergy", req.getUid(), req, RequestSuccessBean.class, callBack);
    }

    /**
     * Uploads req's file as multipart/form-data: a text part "uid" and a file part "objects".
     */
    public static void importObjectsByExcel(final BindEmailReq req, final ApiCallBack<RequestSuccessBean> callBack) {
        // Read on the calling thread, while the existence check and all file reading happen later
        // on the pool.
        final File file = req.getObjects();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // A missing path or a directory fails at once with a file-missing message, without
                // contacting the server.
                if (file == null || !file.isFile()) {
                    deliver(callBack, false, null, "文件不存在");
                    return;
                }
                try {
                    // A new boundary is made for each upload: ----wc followed by the current
                    // millisecond time. The same string frames every part and the closing line.
                    String boundary = "----wc" + System.currentTimeMillis();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // A null uid is sent as an empty text part; string concatenation would
                    // otherwise write the word null.
                    String uid = req.getUid() == null ? "" : req.getUid();
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"uid\"\r\n\r\n" + uid + "\r\n").getBytes(StandardCharsets.UTF_8));
                    // Double quotes are removed from the file name because the name sits inside a
                    // quoted header value, e.g. my"list.xlsx is sent as mylist.xlsx.
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"objects\"; filename=\"" + file.getName().replace("\"", "")
                            + "\"\r\nContent-Type: application/vnd.openxmlformats-officedocument.spreadsheetml.sheet\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    // The whole file is copied into memory before sending, and the file stream is
                    // closed before the closing boundary is written.
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, body);
                    }
                    // The closing delimiter is the boundary with two trailing dashes, preceded by
                    // the CRLF that ends the file part.
                    body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                    // Runs exchange directly, since this runnable is already on the pool thread;
                    // going through post would JSON-encode the bytes.
                    exchange("importObjectsByExcel", req.getUid(), "multipart/form-data; boundary=" + boundary, body.toByteArray(), RequestSuccessBean.class, callBack);
                } catch (IOException e) {
                    // Only failures while building the body land here; exchange catches and
                    // reports its own errors.
                    deliver(callBack, false, null, "网络错误：" + e.getMessage());
                }
            }
        });
    }

    private static AddInventoryObBean.AddInventoryObBeanReq obReq(AddInventoryObBean bean) {
        AddInventoryObBean.AddInventoryObBeanReq req = new AddInventoryObBean.AddInventoryObBeanReq();
        // object_ids travels as JSON text inside the body, like objects in
        // notifyInventoryGoodsCount.
        req.setObject_ids(GSON.toJson(bean.getObject_ids()));
        req.setInventory_list_id(bean.getInventory_list_id());
        req.setFamily_code(bean.getFamily_code());
        return req;
    }

    private static Map<String, Object> map(String... keyValues) {
        Map<String, Object> m = new HashMap<>();
        // Entries are read in pairs. A trailing key without a value is dropped, and a repeated key
        // keeps its last value, e.g. map("a","1","b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put(keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private static <T> void post(final String call, final String token, Object body, final Type type, final ApiCallBack<T> callBack) {
        // The body is encoded on the caller's thread, so later changes to the bean or map do not
        // alter a request that is already queued.
        final byte[] json = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                exchange(call, token, "application/json; charset=utf-8", json, type, callBack);
            }
        });
    }

    /**
     * Runs on the pool: sends one request and delivers the decoded data or the failure reason.
     */
    private static <T> void exchange(String call, String token, String contentType, byte[] body, Type type, ApiCallBack<T> callBack) {
        HttpURLConnection conn = null;
        try {
            // The URL is the base string, then "api/", then the call name, so the base must end
            // with a slash for the path to join.
            conn = (HttpURLConnection) new URL(sContext.getString(R.string.api_base_url) + "api/" + call).openConnection();
            // A request fails after 10 s if the server cannot be reached, or after 30 s of silence
            // while reading. Both cases end in the catch below as a network error.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", contentType);
            // Without a token the header is left out rather than sent empty.
            if (token != null) {
                conn.setRequestProperty("token", token);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int status = conn.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so a JSON error reply
            // still reaches the code check. That stream can be null, which leaves the buffer
            // empty.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream i = in) {
                    copy(i, buf);
                }
            }
            JsonObject reply;
            try {
                // An empty or non-object reply, e.g. an HTML error page or an empty error stream,
                // throws here. It is reported with the HTTP status instead of a server message.
                reply = JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
            } catch (RuntimeException notJson) {
                deliver(callBack, false, null, "服务器错误（HTTP " + status + "）");
                return;
            }
            // A missing code counts as -1 and so as a failure. A code that is not a number throws
            // and ends in the outer catch as a network error.
            int code = reply.has("code") ? reply.get("code").getAsInt() : -1;
            String msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
            if (code != 0) {
                // The server's msg is shown when present; otherwise the text carries the code,
                // e.g. code 5 with an empty msg gives 请求失败（5）.
                deliver(callBack, false, null, msg.isEmpty() ? "请求失败（" + code + "）" : msg);
                return;
            }
            JsonElement data = reply.get("data");
            // data is decoded into the type the public method chose, such as a TypeToken list or
            // RequestSuccessBean. A decode error also falls to the outer catch.
            T result = GSON.fromJson(data, type);
            deliver(callBack, true, result, null);
        } catch (Exception e) {
            // Catches everything, including a missing context, a bad URL and timeouts. The
            // delivered text carries the exception's own message.
            deliver(callBack, false, null, "网络错误：" + e.getMessage());
        } finally {
            // Frees the connection on every path, including the early returns after a failed parse
            // or code check.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static <T> void deliver(final ApiCallBack<T> callBack, final boolean ok, final T result, final String reason) {
        // Each outcome is posted to the main looper, so onSuccess and onFailed run on the UI
        // thread; callBack must not be null.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailed(reason);
                }
            }
        });
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        // Copies in 8 KB chunks until read reports the end. Both streams are left open for the
        // caller to close.
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
    }
}
