// Stand-in backend: the doctor's income (from prescriptions and from invited doctors' prescriptions), the bill, the bank card and withdrawal requests (recorded only: no money moves).
package com.example.doctorclient.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * A paid prescription (PrescriptionApi's "askdrughead": {IUID, doctorid, drug_type_id (a drug_types
 * id of the seed), drug_money, service_money, pay_flag, state, create_time}; the patient pays
 * outside this app) brings its doctor the service money and the doctor who invited that doctor
 * COMMISSION of the drug money. Tables of this area:
 * "bank_card" {userid, name, bank, bank_number, bank_subbranch}, one a doctor; "withdrawal" {id,
 * userid, money, fee, actual, bank_number, state, create_time}. The balance is the income less the
 * withdrawals asked for.
 */
class IncomeApi {

    static final BigDecimal COMMISSION = new BigDecimal("0.10");
    static final BigDecimal FEE_RATE = new BigDecimal("0.006");

    static class Order {
        String id;
        String doctorId;
        String typeName;
        BigDecimal drugMoney;
        BigDecimal serviceMoney;
        long time;
    }

    private final Store store;

    IncomeApi(Server server) {
        this.store = server.store();
        server.route("dmine/getIncome", true, this::income);
        server.route("dmine/getIncomeLog", true, this::log);
        server.route("dmine/getPrescriptionIncome", true, this::byMonth);
        server.route("dmine/getPrescriptionIncomeItem", true, this::item);
        server.route("dmine/bindBank", true, this::bindBank);
        server.route("dmine/withdrawal", true, this::withdrawal);
    }

    private static BigDecimal money(Object value) {
        try {
            return new BigDecimal(text(value).trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP);
        }
    }

    private static String yuan(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The paid prescriptions the backend holds (not those waiting for payment or refunded). */
    static List<Order> orders(Store store) {
        Map<String, String> types = new LinkedHashMap<>();
        for (Map<String, Object> type : Store.rowsOf(store.seed().get("drug_types"))) {
            types.put(text(type.get("id")), text(type.get("name")));
        }
        List<Order> orders = new ArrayList<>();
        for (Map<String, Object> row : store.rows("askdrughead")) {
            String state = text(row.get("state"));
            if (!"1".equals(text(row.get("pay_flag"))) || state.equals("待付款") || state.equals("已退款")) {
                continue;
            }
            Order order = new Order();
            order.id = text(row.get("IUID"));
            order.doctorId = text(row.get("doctorid"));
            order.typeName = types.getOrDefault(text(row.get("drug_type_id")), "处方");
            order.drugMoney = money(row.get("drug_money"));
            order.serviceMoney = money(row.get("service_money"));
            order.time = TeamApi.millis(row.get("create_time"));
            orders.add(order);
        }
        return orders;
    }

    /** What an invited doctor's prescription brings the inviter. */
    static BigDecimal commission(Order order) {
        return order.drugMoney.multiply(COMMISSION).setScale(2, RoundingMode.HALF_UP);
    }

    /** The doctors I invited, by id. */
    private Map<String, String> invited(String iuid) {
        Map<String, String> names = new LinkedHashMap<>();
        for (Store.Account a : TeamApi.invitedDoctors(store, iuid)) {
            names.put(a.iuid, a.name);
        }
        return names;
    }

    /** My income as bill rows: my prescriptions, my invited doctors' prescriptions, my withdrawals; newest first. */
    private List<Map<String, Object>> bill(String iuid) {
        Map<String, String> invited = invited(iuid);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : orders(store)) {
            if (order.doctorId.equals(iuid)) {
                rows.add(billRow(order.time, 1, "处方", "处方收益（" + order.typeName + "）", order.serviceMoney, ""));
            } else if (invited.containsKey(order.doctorId)) {
                rows.add(billRow(order.time, 1, "邀请医生", "邀请医生" + invited.get(order.doctorId) + "的处方收益", commission(order), ""));
            }
        }
        for (Map<String, Object> w : store.rows("withdrawal")) {
            if (iuid.equals(text(w.get("userid")))) {
                rows.add(billRow(TeamApi.millis(w.get("create_time")), 0, "提现", "提现到银行卡（尾号" + last4(text(w.get("bank_number"))) + "）",
                        money(w.get("money")), "（" + text(w.get("state")) + "）"));
            }
        }
        rows.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
        return rows;
    }

    private static Map<String, Object> billRow(long time, int logFlag, String type, String note, BigDecimal points, String state) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("time", time);
        row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
        row.put("log_flag", logFlag);
        row.put("the_type", type);
        row.put("note", note);
        row.put("points", points);
        row.put("state", state);
        return row;
    }

    private static String last4(String number) {
        return number.substring(Math.max(0, number.length() - 4));
    }

    BigDecimal balance(String iuid) {
        BigDecimal balance = BigDecimal.ZERO;
        for (Map<String, Object> row : bill(iuid)) {
            BigDecimal points = (BigDecimal) row.get("points");
            balance = "1".equals(text(row.get("log_flag"))) ? balance.add(points) : balance.subtract(points);
        }
        return balance.setScale(2, RoundingMode.HALF_UP);
    }

    private Map<String, Object> bankCard(String iuid) {
        for (Map<String, Object> row : store.rows("bank_card")) {
            if (iuid.equals(text(row.get("userid")))) {
                return row;
            }
        }
        return null;
    }

    /** The balance, the handling charge's rate, and the bound card (or null). */
    private Object income(Server.Request r) {
        String me = r.account().iuid;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", yuan(balance(me)));
        data.put("fee_rate", FEE_RATE.toPlainString());
        Map<String, Object> card = bankCard(me);
        if (card != null) {
            Map<String, Object> bank = new LinkedHashMap<>(card);
            bank.remove("userid");
            data.put("bank", bank);
        } else {
            data.put("bank", null);
        }
        return ok(data);
    }

    /** the_type ("" all), month ("yyyy-MM", "" all), page, size: the bill. */
    private Object log(Server.Request r) {
        String type = r.param("the_type", "");
        String month = r.param("month", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : bill(r.account().iuid)) {
            if ((type.isEmpty() || type.equals(row.get("the_type"))) && (month.isEmpty() || text(row.get("create_time")).startsWith(month))) {
                Map<String, Object> item = new LinkedHashMap<>(row);
                item.remove("time");
                list.add(item);
            }
        }
        int size = Math.max(1, r.intParam("size", 10));
        int from = Math.max(0, (r.intParam("page", 1) - 1) * size);
        return ok(from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size)));
    }

    /** "yyyy年MM月" or "yyyy-MM" as "yyyy-MM"; null when it is neither. */
    private static String month(String value) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(value);
        return m.find() ? String.format(Locale.ROOT, "%s-%02d", m.group(1), Integer.parseInt(m.group(2))) : null;
    }

    /**
     * userid ("" for mine, else a doctor I invited), month (the newest month shown), page, size
     * (months a page): the months up to that month that have prescriptions, newest first, each with
     * its count, drug money and rows of what each prescription brought me.
     */
    private Object byMonth(Server.Request r) {
        String me = r.account().iuid;
        String userid = r.param("userid", "");
        boolean mine = userid.isEmpty() || userid.equals(me);
        if (!mine && !invited(me).containsKey(userid)) {
            return fail(-1, "只能查看您邀请的医生的处方收益");
        }
        String doctor = mine ? me : userid;
        String last = month(r.param("month", ""));
        TreeMap<String, List<Order>> months = new TreeMap<>((a, b) -> b.compareTo(a));
        for (Order order : orders(store)) {
            String m = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(order.time));
            if (order.doctorId.equals(doctor) && (last == null || m.compareTo(last) <= 0)) {
                months.computeIfAbsent(m, k -> new ArrayList<>()).add(order);
            }
        }
        List<String> keys = new ArrayList<>(months.keySet());
        int size = Math.max(1, r.intParam("size", 10));
        int from = Math.max(0, (r.intParam("page", 1) - 1) * size);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String m : keys.subList(Math.min(from, keys.size()), Math.min(keys.size(), from + size))) {
            List<Order> orders = months.get(m);
            orders.sort((a, b) -> Long.compare(b.time, a.time));
            BigDecimal drugs = BigDecimal.ZERO;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : orders) {
                drugs = drugs.add(order.drugMoney);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderid", order.id);
                row.put("name", order.typeName);
                row.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(order.time)));
                row.put("sum", yuan(mine ? order.serviceMoney : commission(order)));
                rows.add(row);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("yy", m.substring(0, 4));
            group.put("mm", m.substring(5, 7));
            group.put("date", m);
            group.put("count", orders.size());
            group.put("total_money", yuan(drugs));
            group.put("data", rows);
            list.add(group);
        }
        return ok(list);
    }

    /** order_id: what one prescription (mine or an invited doctor's) brought me, line by line. */
    private Object item(Server.Request r) {
        String me = r.account().iuid;
        Map<String, String> invited = invited(me);
        for (Order order : orders(store)) {
            if (!order.id.equals(r.param("order_id", ""))) {
                continue;
            }
            boolean mine = order.doctorId.equals(me);
            if (!mine && !invited.containsKey(order.doctorId)) {
                break;
            }
            BigDecimal earned = mine ? order.serviceMoney : commission(order);
            List<Map<String, Object>> lines = new ArrayList<>();
            lines.add(line("药费", order.drugMoney));
            lines.add(line("诊金", order.serviceMoney));
            if (!mine) {
                lines.add(line("邀请收益（药费的" + COMMISSION.movePointRight(2).stripTrailingZeros().toPlainString() + "%）", earned));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", order.typeName + (mine ? "处方收益" : "（" + invited.get(order.doctorId) + "医生）"));
            data.put("money", yuan(earned));
            data.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(order.time)));
            data.put("data", lines);
            return ok(data);
        }
        return fail(-1, "订单不存在");
    }

    private static Map<String, Object> line(String name, BigDecimal money) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("name", name);
        line.put("money", "¥" + yuan(money));
        return line;
    }

    /** name, bank, bank_number (12 to 19 digits), bank_subbranch: binds the card, in place of the one before. */
    private Object bindBank(Server.Request r) {
        String name = r.param("name", "").trim();
        String bank = r.param("bank", "").trim();
        String number = r.param("bank_number", "").replace(" ", "");
        if (name.isEmpty() || bank.isEmpty()) {
            return fail(-1, "请填写持卡人姓名和开户银行");
        }
        if (!number.matches("\\d{12,19}")) {
            return fail(-1, "银行卡号不正确");
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("userid", r.account().iuid);
        card.put("name", name);
        card.put("bank", bank);
        card.put("bank_number", number);
        card.put("bank_subbranch", r.param("bank_subbranch", "").trim());
        List<Map<String, Object>> cards = store.table("bank_card");
        synchronized (cards) {
            cards.removeIf(row -> r.account().iuid.equals(text(row.get("userid"))));
            cards.add(card);
        }
        return Server.reply(1, "银行卡绑定成功", null);
    }

    /** money: asks to take that much out to the bound card; no more than the balance. */
    private Object withdrawal(Server.Request r) {
        String me = r.account().iuid;
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("money", "").trim());
        } catch (NumberFormatException e) {
            return fail(-1, "请输入正确的提现金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            return fail(-1, "请输入正确的提现金额");
        }
        Map<String, Object> card = bankCard(me);
        if (card == null) {
            return fail(-1, "请先绑定银行卡");
        }
        List<Map<String, Object>> withdrawals = store.table("withdrawal");
        synchronized (withdrawals) {
            if (amount.compareTo(balance(me)) > 0) {
                return fail(-1, "提现金额不能大于可提现余额");
            }
            BigDecimal fee = amount.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", store.newId());
            row.put("userid", me);
            row.put("money", yuan(amount));
            row.put("fee", yuan(fee));
            row.put("actual", yuan(amount.subtract(fee)));
            row.put("bank_number", card.get("bank_number"));
            row.put("state", "审核中");
            row.put("create_time", TeamApi.now());
            withdrawals.add(row);
            return Server.reply(1, "提现申请已提交，预计到账¥" + yuan(amount.subtract(fee)), null);
        }
    }
}
