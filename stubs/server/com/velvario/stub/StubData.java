// Stand-in for the app's server: the data it keeps and the work each call does on it.
package com.velvario.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * In-memory data of the stand-in, loaded from a JSON data file (see PROTOCOL.md). Every call runs
 * under this object's lock. A {@link Refused} becomes a reply with that code; a refused action
 * (bad input, not enough points...) is instead a normal reply with ok = 0.
 */
class StubData {
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User { String id, name; int energy; }
    static class Category { String code, name; }
    static class Family { String code, name; List<String> members = new ArrayList<>(); List<Category> categories = new ArrayList<>(); }
    static class Loc { String _id, name; }
    static class Change { String day; int diff; }
    static class Obj {
        String _id, family_code, name, object_url = "", category_code, deleted_at;
        int count;
        List<Loc> locations = new ArrayList<>();
        List<Change> changes = new ArrayList<>();
    }
    static class InvList { String _id, name, family_code; List<String> object_ids = new ArrayList<>(); }
    static class Device { String _id, device_no, name, uid; int power = 100; List<Loc> locations = new ArrayList<>(); }

    List<User> users = new ArrayList<>();
    List<Family> families = new ArrayList<>();
    List<InvList> lists = new ArrayList<>();
    List<Obj> objects = new ArrayList<>();
    List<Device> devices = new ArrayList<>();
    private transient StubServer server;

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String MAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    /** A change's day may be written relative to the start day: "0" today, "-1" yesterday... */
    static StubData load(Path file, StubServer server) throws IOException {
        StubData d = StubServer.GSON.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), StubData.class);
        d.server = server;
        for (Obj o : d.objects) {
            for (Change c : o.changes) {
                if (c.day.matches("[-+]?\\d+")) c.day = LocalDate.now().plusDays(Integer.parseInt(c.day)).toString();
            }
        }
        return d;
    }

    synchronized void addEnergy(String uid, int n) {
        user(uid).energy += n;
    }

    synchronized Object call(String call, String uid, JsonObject b, String base) {
        user(uid);
        switch (call) {
            case "getInventoryList": {
                Family f = family(uid, str(b, "family_code"));
                return lists.stream().filter(l -> l.family_code.equals(f.code)).map(l -> m("_id", l._id, "name", l.name,
                        "family_code", l.family_code, "inventory_list", live(l).stream().map(o -> o._id).collect(Collectors.toList())))
                        .collect(Collectors.toList());
            }
            case "addInventoryList": {
                Family f = family(uid, str(b, "family_code"));
                String name = str(b, "name").trim();
                if (name.isEmpty()) return ok(0, "清单名称不能为空");
                InvList l = new InvList();
                l._id = newId("l");
                l.name = name;
                l.family_code = f.code;
                lists.add(l);
                return ok(1, "");
            }
            case "notifyInventoryList": {
                InvList l = list(uid, str(b, "inventory_list_id"));
                String name = str(b, "name").trim();
                if (name.isEmpty()) return ok(0, "清单名称不能为空");
                l.name = name;
                return ok(1, "");
            }
            case "deleteInventory":
                lists.remove(list(uid, str(b, "inventory_list_id")));
                return ok(1, "");
            case "getInventoryGoods": {
                InvList l = list(uid, str(b, "inventory_list_id"));
                String today = LocalDate.now().toString();
                List<Object> rows = new ArrayList<>();
                for (Obj o : live(l)) {
                    int diff = o.changes.stream().filter(c -> c.day.equals(today)).mapToInt(c -> c.diff).sum();
                    rows.add(m("_id", o._id, "object_url", o.object_url, "name", o.name, "count", o.count,
                            "yestday_count", o.count - diff, "diff", diff, "notify", 0, "locations", o.locations));
                }
                return m("objects", rows);
            }
            case "getInventoryNoGoods": {
                InvList l = list(uid, str(b, "inventory_list_id"));
                String key = str(b, "keywords").trim().toLowerCase(), cat = str(b, "category_code");
                int page = Math.max(1, num(b, "page", 1)), size = Math.max(1, num(b, "page_size", 20));
                List<Object> items = objects.stream().filter(o -> o.deleted_at == null && o.family_code.equals(l.family_code)
                        && !l.object_ids.contains(o._id) && o.name.toLowerCase().contains(key)
                        && (cat.isEmpty() || cat.equals("all") || cat.equals(o.category_code)))
                        .skip((long) (page - 1) * size).limit(size).map(this::objectRow).collect(Collectors.toList());
                return m("items", items);
            }
            case "getGoodsCategoryList": {
                Family f = family(uid, str(b, "family_code"));
                List<Object> cats = new ArrayList<>();
                cats.add(m("code", "all", "name", "全部"));
                for (Category c : f.categories) {
                    cats.add(m("code", c.code, "name", c.name));
                }
                return cats;
            }
            case "addInventoryOb": {
                InvList l = list(uid, str(b, "inventory_list_id"));
                List<String> add = ids(b).stream().filter(id -> !l.object_ids.contains(id) && objects.stream().anyMatch(o ->
                        o._id.equals(id) && o.deleted_at == null && o.family_code.equals(l.family_code))).distinct().collect(Collectors.toList());
                if (add.isEmpty()) return ok(0, "没有可添加的物品");
                l.object_ids.addAll(add);
                return ok(1, "");
            }
            case "deleteInventoryOb": {
                InvList l = list(uid, str(b, "inventory_list_id"));
                return l.object_ids.removeAll(ids(b)) ? ok(1, "") : ok(0, "物品不在清单中");
            }
            case "notifyInventoryGoodsCount":
                return notifyCounts(list(uid, str(b, "inventory_list_id")), JsonParser.parseString(str(b, "objects")).getAsJsonArray());
            case "getGoodsHistory":
                return m("histories", history(list(uid, str(b, "inventory_list_id")), date(b, "startDate"), date(b, "endDate")));
            case "exportGoodsHistory": {
                InvList l = list(uid, str(b, "inventory_list_id"));
                String mail = str(b, "mail");
                if (!mail.matches(MAIL)) return ok(0, "邮箱地址不正确");
                List<Object[]> rows = new ArrayList<>();
                for (Obj o : live(l)) {
                    for (String day : o.changes.stream().map(c -> c.day).distinct().sorted().collect(Collectors.toList())) {
                        rows.add(new Object[]{day, o.name, diffs(o, day).stream().map(String::valueOf).collect(Collectors.joining("，")), closing(o, day)});
                    }
                }
                rows.sort(Comparator.comparing(r -> (String) r[0]));
                server.mail("history", mail, "清单「" + l.name + "」出入库记录", StubExcel.sheet("出入库记录", new String[]{"日期", "物品", "变化", "当日结存"}, rows));
                return ok(1, "");
            }
            case "getGoodDetail": {
                String id = str(b, "object_id");
                Obj o = objects.stream().filter(x -> x._id.equals(id) && x.deleted_at == null).findFirst().orElseThrow(() -> new Refused(1, "物品不存在"));
                family(uid, o.family_code);
                return objectRow(o);
            }
            case "getRecycleObjectList": {
                int page = Math.max(1, num(b, "page", 1)), size = Math.max(1, num(b, "page_size", 10));
                List<Obj> bin = binOf(uid);
                bin.sort(Comparator.comparing((Obj o) -> o.deleted_at).reversed());
                List<Object> items = bin.stream().skip((long) (page - 1) * size).limit(size).map(o -> m("_id", o._id,
                        "object_url", o.object_url, "name", o.name, "deleted_at", o.deleted_at)).collect(Collectors.toList());
                return m("items", items, "page_info", m("current_page", String.valueOf(page), "page_size", String.valueOf(size), "count", String.valueOf(bin.size())));
            }
            case "changeRecycleObject": {
                int opt = num(b, "opt", 0);
                List<String> ids = new ArrayList<>();
                if (b.has("ids") && b.get("ids").isJsonArray()) b.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsString()));
                List<Obj> chosen = binOf(uid).stream().filter(o -> ids.contains(o._id)).collect(Collectors.toList());
                if (opt != 1 && opt != 2) return ok(0, "未知操作");
                if (chosen.isEmpty()) return ok(0, "未选择回收站中的物品");
                for (Obj o : chosen) {
                    if (opt == 2) {
                        o.deleted_at = null;
                    } else {
                        objects.remove(o);
                        lists.forEach(l -> l.object_ids.remove(o._id));
                    }
                }
                return ok(1, "");
            }
            case "getDevice":
                return m("devices", devices.stream().filter(d -> uid.equals(d.uid)).map(d -> m("_id", d._id, "name", d.name,
                        "device_no", d.device_no, "power", d.power, "locations", d.locations)).collect(Collectors.toList()));
            case "getDeviceImg":
                return m("img", base + StubServer.DEVICE_IMG_PATH);
            case "addDevice": {
                String id = str(b, "device_id"), no = str(b, "device_no"), name = str(b, "name").trim();
                if (!id.isEmpty()) {
                    Device d = devices.stream().filter(x -> x._id.equals(id) && uid.equals(x.uid)).findFirst().orElse(null);
                    if (d == null) return ok(0, "设备不存在");
                    if (name.isEmpty()) return ok(0, "名称不能为空");
                    d.name = name;
                    return ok(1, "");
                }
                Device d = devices.stream().filter(x -> x.device_no.equals(no.trim())).findFirst().orElse(null);
                if (d == null) return ok(0, "设备不存在");
                if (d.uid != null) return ok(0, "设备已被绑定");
                d.uid = uid;
                return ok(1, "");
            }
            case "unBindDevice": {
                String id = str(b, "device_id");
                Device d = devices.stream().filter(x -> uid.equals(x.uid) && x._id.equals(id)).findFirst().orElse(null);
                if (d == null) return ok(0, "设备不存在");
                d.uid = null;
                return ok(1, "");
            }
            case "getTempUrl":
                return m("ok", 1, "tempUrl", StubServer.TEMPLATE_PATH);
            case "sendTemplateToMail": {
                String mail = str(b, "mail");
                if (!mail.matches(MAIL)) return ok(0, "邮箱地址不正确");
                server.mail("template", mail, "数据导入模板", StubExcel.template());
                return ok(1, "");
            }
            case "sendExcelToMail": {
                String mail = str(b, "mail");
                if (!mail.matches(MAIL)) return ok(0, "邮箱地址不正确");
                List<Object[]> rows = new ArrayList<>();
                for (Obj o : objects) {
                    if (o.deleted_at == null && isMember(uid, o.family_code)) {
                        rows.add(new Object[]{o.name, categoryName(o), o.locations.stream().map(x -> x.name).collect(Collectors.joining("/")), o.count});
                    }
                }
                server.mail("export", mail, "物品数据导出", StubExcel.sheet("物品", StubExcel.COLUMNS, rows));
                return ok(1, "");
            }
            case "getEnergyCount":
                return m("ok", 1, "count", user(uid).energy);
            case "consumeEnergy": {
                User u = user(uid);
                int n;
                try {
                    n = Integer.parseInt(str(b, "count").trim());
                } catch (NumberFormatException e) {
                    n = 0;
                }
                if (n <= 0) return m("ok", 0, "msg", "能量点数量不正确", "count", u.energy);
                if (n > u.energy) return m("ok", 0, "msg", "能量点不足", "count", u.energy);
                u.energy -= n;
                return m("ok", 1, "msg", "", "count", u.energy);
            }
            default:
                throw new Refused(404, "没有这个接口：" + call);
        }
    }

    /** importObjectsByExcel: rows of the template's columns become objects of the user's first family. */
    synchronized Object importObjects(String call, String uid, byte[] xlsx) {
        if (!"importObjectsByExcel".equals(call)) throw new Refused(404, "没有这个接口：" + call);
        user(uid);
        Family f = families.stream().filter(x -> x.members.contains(uid)).findFirst().orElseThrow(() -> new Refused(1, "用户没有家庭"));
        if (xlsx == null) return ok(0, "没有上传文件");
        List<String[]> rows;
        try {
            rows = StubExcel.read(xlsx);
        } catch (Exception e) {
            return ok(0, "文件不是有效的 .xlsx");
        }
        int n = 0;
        for (String[] r : rows) {
            if (r[0].trim().isEmpty()) continue;
            Obj o = new Obj();
            o._id = newId("o");
            o.family_code = f.code;
            o.name = r[0].trim();
            o.category_code = category(f, r[1].trim());
            for (String part : r[2].split("/")) {
                if (part.trim().isEmpty()) continue;
                Loc loc = new Loc();
                loc._id = newId("p");
                loc.name = part.trim();
                o.locations.add(loc);
            }
            try {
                o.count = Math.max(0, (int) Double.parseDouble(r[3].trim()));
            } catch (NumberFormatException e) {
                o.count = 0;
            }
            if (o.count != 0) {
                Change c = new Change();
                c.day = LocalDate.now().toString();
                c.diff = o.count;
                o.changes.add(c);
            }
            objects.add(o);
            n++;
        }
        return n == 0 ? ok(0, "没有可导入的物品") : m("ok", 1, "msg", "", "count", n);
    }

    /** Each row's count is a change; all are checked first, then applied together (stock never below 0). */
    private Object notifyCounts(InvList l, JsonArray rows) {
        Map<Obj, Integer> changes = new LinkedHashMap<>();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            String id = str(r, "object_id");
            Obj o = live(l).stream().filter(x -> x._id.equals(id)).findFirst().orElse(null);
            if (o == null) return ok(0, "物品不在清单中");
            int n;
            try {
                n = Integer.parseInt(str(r, "count").trim());
            } catch (NumberFormatException ex) {
                return ok(0, "数量格式不正确");
            }
            changes.merge(o, n, Integer::sum);
        }
        for (Map.Entry<Obj, Integer> c : changes.entrySet()) {
            if (c.getKey().count + c.getValue() < 0) return ok(0, "「" + c.getKey().name + "」的数量不能小于0");
        }
        String today = LocalDate.now().toString();
        changes.forEach((o, n) -> {
            if (n == 0) return;
            o.count += n;
            Change c = new Change();
            c.day = today;
            c.diff = n;
            o.changes.add(c);
        });
        return ok(1, "");
    }

    /** Per object of the list, one entry per day from start to min(end, today). */
    private List<Object> history(InvList l, LocalDate start, LocalDate end) {
        LocalDate today = LocalDate.now(), last = end.isAfter(today) ? today : end;
        List<Object> out = new ArrayList<>();
        for (Obj o : live(l)) {
            List<Object> days = new ArrayList<>();
            for (LocalDate d = start; !d.isAfter(last); d = d.plusDays(1)) {
                String day = d.toString();
                List<Integer> diffs = diffs(o, day);
                days.add(m("_id", o._id + "-" + day, "object_id", o._id, "count", closing(o, day),
                        "yestday_count", closing(o, d.minusDays(1).toString()), "diff", diffs.stream().mapToInt(Integer::intValue).sum(),
                        "day_text", WEEK[d.getDayOfWeek().getValue() - 1], "day", day, "diffs", diffs));
            }
            out.add(m("obj", m("_id", o._id, "object_url", o.object_url, "name", o.name), "histories", days));
        }
        return out;
    }

    private static int closing(Obj o, String day) {
        return o.count - o.changes.stream().filter(c -> c.day.compareTo(day) > 0).mapToInt(c -> c.diff).sum();
    }

    private static List<Integer> diffs(Obj o, String day) {
        return o.changes.stream().filter(c -> c.day.equals(day)).map(c -> c.diff).collect(Collectors.toList());
    }

    private Map<String, Object> objectRow(Obj o) {
        return m("_id", o._id, "name", o.name, "object_url", o.object_url, "count", o.count,
                "category_code", o.category_code, "category_name", categoryName(o), "locations", o.locations);
    }

    private String categoryName(Obj o) {
        return families.stream().filter(f -> f.code.equals(o.family_code)).flatMap(f -> f.categories.stream())
                .filter(c -> c.code.equals(o.category_code)).map(c -> c.name).findFirst().orElse("");
    }

    /** The code of the family's category with this name, made if missing; "" for no name. */
    private String category(Family f, String name) {
        if (name.isEmpty()) return "";
        for (Category c : f.categories) if (c.name.equals(name)) return c.code;
        Category c = new Category();
        c.code = newId("c");
        c.name = name;
        f.categories.add(c);
        return c.code;
    }

    private List<Obj> live(InvList l) {
        return l.object_ids.stream().map(id -> objects.stream().filter(o -> o._id.equals(id) && o.deleted_at == null).findFirst().orElse(null))
                .filter(o -> o != null).collect(Collectors.toList());
    }

    private List<Obj> binOf(String uid) {
        return objects.stream().filter(o -> o.deleted_at != null && isMember(uid, o.family_code)).collect(Collectors.toList());
    }

    private User user(String uid) {
        return users.stream().filter(u -> u.id.equals(uid)).findFirst().orElseThrow(() -> new Refused(401, "用户未登录"));
    }

    private boolean isMember(String uid, String code) {
        return families.stream().anyMatch(f -> f.code.equals(code) && f.members.contains(uid));
    }

    private Family family(String uid, String code) {
        return families.stream().filter(f -> f.code.equals(code) && f.members.contains(uid)).findFirst()
                .orElseThrow(() -> new Refused(1, "无权访问该家庭"));
    }

    private InvList list(String uid, String id) {
        InvList l = lists.stream().filter(x -> x._id.equals(id)).findFirst().orElseThrow(() -> new Refused(1, "清单不存在"));
        family(uid, l.family_code);
        return l;
    }

    /** object_ids travels as a JSON array inside a string: "[\"o1\",\"o2\"]". */
    private static List<String> ids(JsonObject b) {
        List<String> ids = new ArrayList<>();
        String s = str(b, "object_ids");
        if (!s.isEmpty() && !s.equals("null")) JsonParser.parseString(s).getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    private static LocalDate date(JsonObject b, String key) {
        try {
            return LocalDate.parse(str(b, key));
        } catch (DateTimeParseException e) {
            throw new Refused(1, "日期格式不正确：" + str(b, key));
        }
    }

    private static String str(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : "";
    }

    private static int num(JsonObject b, String key, int def) {
        try {
            return Integer.parseInt(str(b, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    private static Map<String, Object> ok(int ok, String msg) {
        return m("ok", ok, "msg", msg);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
