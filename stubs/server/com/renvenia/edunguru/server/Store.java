/*
 * Part of the stand-in for the app's backend (stubs/server), used by the tests and the start command.
 * It replaces the data the learning portal, the admin API and the SMS gateway keep.
 */
package com.renvenia.edunguru.server;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * The backend's data in memory: the loaded content (sources, lesson tags, words, time slots, challenges) and what
 * requests create (portal accounts, admin users, loyalty entries, slot tokens and bookings, synced progress, created
 * challenges, the SMS outbox). Methods that touch the lists are synchronized.
 *
 * Billing answers unpaid: every account's purchase and trial flags (isTrial, abPurchased, bgPurchased) start at 0
 * and no request can change them. Only a test, from code under src/test, may set them, e.g.
 * {@code store.account("demo@learnify.example").abPurchased = 1}.
 */
public class Store {

    /** The app version the portal reports (the manifest's versionName by default; tests change it). */
    public volatile String appVersion = "1.0";

    /** Every SMS the gateway was asked to send, oldest first; tests read OTPs from it. */
    public final List<Message> outbox = Collections.synchronizedList(new ArrayList<Message>());

    // Content loaded from content.json.
    final List<Source> sources;
    /** Lesson tags and conversation topics; tests may change them. */
    public final List<LessonTag> lessonTags;
    /** Course words by level ("AB", "BG"), then by key "lesson_k". */
    final Map<String, Map<String, String>> words;
    final List<TimeSlot> timeSlots;
    final List<Challenge> challenges;

    private final List<Account> accounts = new ArrayList<>();
    private final List<AdminUser> adminUsers = new ArrayList<>();
    private final List<LoyaltyEntry> loyalty = new ArrayList<>();
    private final Map<String, Account> slotTokens = new LinkedHashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final Map<Integer, SyncData> syncData = new LinkedHashMap<>();
    private final List<CreatedChallenge> createdChallenges = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextAccountId = 1;
    private int nextAdminId = 1;
    private int nextMessageId = 1;

    /** A learning-portal account. */
    public static class Account {
        public int id;
        public String firstname = "";
        public String lastname = "";
        public String email = "";
        public String telephone = "";
        public String city = "";
        public String gender = "";
        public String roleId = "2";
        public String indiGender = "";
        public String password = "";
        public String reference = "";
        public String token;
        /** Billing flags: 0 unpaid, 1 purchased, 2 trial. Only tests change them. */
        public int isTrial;
        public int abPurchased;
        public int bgPurchased;
        /** Set only by tests: the account's orders expired yesterday. */
        public boolean orderExpired;
        /** The device ids this account has logged in from. */
        public final Set<String> devices = new LinkedHashSet<>();
        public int deviceLimit = 2;
        public byte[] profilePicture;
        public String createdAt;
        public String updatedAt;
    }

    /** A user of the admin API (loyalty points, rank, challenges). */
    public static class AdminUser {
        public int id;
        public String name = "";
        public String email = "";
        public String password = "";
        public String city = "";
        public String gender = "";
        public String phonenumber = "";
        public String countryId = "";
        public String stateId = "";
        public String token;
    }

    /** One loyalty earning or spending; balance is the user's balance right after it. */
    public static class LoyaltyEntry {
        public String userId;
        public long earned;
        public long spends;
        public long balance;
        public String earningType = "";
        public String details = "";
        public String createdAt = "";
        public String updatedAt = "";
    }

    /** A booked call slot. */
    public static class Booking {
        public int accountId;
        public String lesson;
        public String comments;
        public String date;
        public String mode;
        public String timeSlotId;
    }

    /** One SMS the gateway was asked to send. */
    public static class Message {
        public final String to;
        public final String text;

        public Message(String to, String text) {
            this.to = to;
            this.text = text;
        }
    }

    /** A Learn-n-Win challenge created through the admin API (the app's ChallengeCreateModel). */
    public static class CreatedChallenge {
        public int id;
        public String createdById, level, type, date, groupId, noOfQue, earningPt, active;
        public List<String> userList;
        public List<String> categoryList;
    }

    /** A registration source (content). */
    static class Source {
        int id;
        String title, status, created_at, updated_at;
    }

    /** A lesson tag or conversation topic row (content), in the app's LessonTagModel names. */
    static class LessonTag {
        String category_id, id, level, question, tags, text1, text2, text3, vimeo_video_hls_url;
    }

    /** A bookable time slot (content). */
    static class TimeSlot {
        String id, timeslot;
    }

    /** A daily challenge with its passage (content). */
    static class Challenge {
        String id, typeId, level, sequence, earning_points, published, created_at, updated_at, passage;
    }

    /** A synced row, keyed by (type, lesson_no). */
    static class Row {
        String lesson_no, type, updated_date;
    }

    /** Synced lesson row. */
    static class LessonRow extends Row {
        String lock;
    }

    /** Synced result row. */
    static class ResultRow extends Row {
        String correct, wrong, unanswered, total;
    }

    /** One user's synced progress. */
    static class SyncData {
        final Map<String, LessonRow> lessons = new LinkedHashMap<>();
        final Map<String, ResultRow> results = new LinkedHashMap<>();
    }

    /** The layout of content.json. */
    private static class Content {
        List<Source> sources;
        List<LessonTag> lessonTags;
        Map<String, Map<String, String>> words;
        List<TimeSlot> timeSlots;
        List<Challenge> challenges;
        List<AccountSeed> accounts;
        List<AdminSeed> adminUsers;
    }

    private static class AccountSeed {
        String firstname, lastname, email, telephone, password, city, gender;
    }

    private static class AdminSeed {
        String name, email, password, city, gender, phonenumber, country_id, state_id;
        List<LoyaltySeed> loyalty;
    }

    private static class LoyaltySeed {
        long earned, spends;
        String earningType, details, createdAt;
    }

    Store(Path contentFile) {
        Content content;
        try (Reader reader = Files.newBufferedReader(contentFile, StandardCharsets.UTF_8)) {
            content = BackendServer.GSON.fromJson(reader, Content.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the backend content " + contentFile.toAbsolutePath(), e);
        }
        sources = content.sources;
        lessonTags = content.lessonTags;
        words = content.words;
        timeSlots = content.timeSlots;
        challenges = content.challenges;
        for (AccountSeed s : content.accounts) {
            createAccount(s.firstname, s.lastname, s.email, s.telephone, s.password, "", s.city, s.gender);
        }
        for (AdminSeed s : content.adminUsers) {
            AdminUser user = createAdminUser(s.name, s.email, s.password, s.city, s.gender, s.phonenumber,
                    s.country_id, s.state_id);
            for (LoyaltySeed l : s.loyalty) {
                LoyaltyEntry e = addLoyalty(String.valueOf(user.id), l.earned, l.spends, l.earningType, l.details,
                        l.createdAt);
                e.updatedAt = e.createdAt;
            }
        }
    }

    // ---- portal accounts

    public synchronized Account createAccount(String firstname, String lastname, String email, String telephone,
                                              String password, String reference, String city, String gender) {
        Account a = new Account();
        a.id = nextAccountId++;
        a.firstname = nz(firstname);
        a.lastname = nz(lastname);
        a.email = nz(email);
        a.telephone = nz(telephone);
        a.password = nz(password);
        a.reference = nz(reference);
        a.city = nz(city);
        a.gender = nz(gender);
        a.token = newToken();
        a.createdAt = now();
        a.updatedAt = a.createdAt;
        accounts.add(a);
        return a;
    }

    /** The account with this e-mail (case-insensitive), or null. */
    public synchronized Account account(String email) {
        return first(accounts, a -> a.email.equalsIgnoreCase(email));
    }

    public synchronized Account accountByToken(String token) {
        return first(accounts, a -> a.token.equals(token));
    }

    public synchronized Account accountById(String id) {
        return first(accounts, a -> String.valueOf(a.id).equals(id));
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts);
    }

    /**
     * Checks a portal login: 401 for an unknown e-mail or a wrong password, 403 for a new device past the
     * account's limit, else 200 (the device is then remembered).
     */
    synchronized int checkLogin(Account a, String password, String deviceId) {
        if (a == null || !a.password.equals(password)) {
            return 401;
        }
        String device = nz(deviceId);
        if (!a.devices.contains(device)) {
            if (a.devices.size() >= a.deviceLimit) {
                return 403;
            }
            a.devices.add(device);
        }
        return 200;
    }

    // ---- admin users and loyalty

    public synchronized AdminUser createAdminUser(String name, String email, String password, String city,
                                                  String gender, String phonenumber, String countryId,
                                                  String stateId) {
        AdminUser u = new AdminUser();
        u.id = nextAdminId++;
        u.name = nz(name);
        u.email = nz(email);
        u.password = nz(password);
        u.city = nz(city);
        u.gender = nz(gender);
        u.phonenumber = nz(phonenumber);
        u.countryId = nz(countryId);
        u.stateId = nz(stateId);
        u.token = newToken();
        adminUsers.add(u);
        return u;
    }

    public synchronized AdminUser adminUser(String email) {
        return first(adminUsers, u -> u.email.equalsIgnoreCase(email));
    }

    public synchronized AdminUser adminUserById(String id) {
        return first(adminUsers, u -> String.valueOf(u.id).equals(id));
    }

    public synchronized List<AdminUser> adminUsers() {
        return new ArrayList<>(adminUsers);
    }

    /** Adds an entry; its balance is the user's balance after it. */
    public synchronized LoyaltyEntry addLoyalty(String userId, long earned, long spends, String earningType,
                                                String details, String createdAt) {
        LoyaltyEntry e = new LoyaltyEntry();
        e.userId = userId;
        e.earned = earned;
        e.spends = spends;
        e.balance = balance(userId) + earned - spends;
        e.earningType = nz(earningType);
        e.details = nz(details);
        e.createdAt = isEmptyText(createdAt) ? now() : createdAt;
        e.updatedAt = now();
        loyalty.add(e);
        return e;
    }

    /** The user's entries, oldest first. */
    public synchronized List<LoyaltyEntry> loyalty(String userId) {
        List<LoyaltyEntry> list = new ArrayList<>();
        for (LoyaltyEntry e : loyalty) {
            if (e.userId.equals(userId)) {
                list.add(e);
            }
        }
        return list;
    }

    /** Σearned − Σspends of the user's entries. */
    public synchronized long balance(String userId) {
        long balance = 0;
        for (LoyaltyEntry e : loyalty) {
            if (e.userId.equals(userId)) {
                balance += e.earned - e.spends;
            }
        }
        return balance;
    }

    // ---- slots

    public synchronized String issueSlotToken(Account a) {
        String token = newToken();
        slotTokens.put(token, a);
        return token;
    }

    /** The account a slot token was issued to, or null. */
    public synchronized Account slotAccount(String token) {
        return token == null ? null : slotTokens.get(token);
    }

    /** Books the slot unless it is already booked for that date; returns false when it is. */
    synchronized boolean book(Booking booking) {
        for (Booking b : bookings) {
            if (b.timeSlotId.equals(booking.timeSlotId) && b.date.equals(booking.date)) {
                return false;
            }
        }
        bookings.add(booking);
        return true;
    }

    public synchronized List<Booking> bookings() {
        return new ArrayList<>(bookings);
    }

    // ---- sync

    /** Lessons and results of one sync reply. */
    static class SyncReply {
        final List<LessonRow> lessons = new ArrayList<>();
        final List<ResultRow> results = new ArrayList<>();
    }

    /**
     * Merges the sent rows into the user's kept rows (a row replaces the kept one when its updated_date is newer)
     * and returns the kept rows newer than lastSync (all when it is empty), except those the client already has
     * because it just sent them.
     */
    synchronized SyncReply sync(Account a, String lastSync, List<LessonRow> lessons, List<ResultRow> results) {
        SyncData data = syncData.computeIfAbsent(a.id, id -> new SyncData());
        SyncReply reply = new SyncReply();
        merge(data.lessons, lessons, nz(lastSync), reply.lessons);
        merge(data.results, results, nz(lastSync), reply.results);
        return reply;
    }

    /** Merges the sent rows of one kind into the kept ones, then adds the rows to answer to reply (see sync). */
    private static <T extends Row> void merge(Map<String, T> kept, List<T> sent, String since, List<T> reply) {
        Map<String, String> sentDates = new LinkedHashMap<>();
        for (T row : sent) {
            String key = row.type + "|" + row.lesson_no;
            T old = kept.get(key);
            if (old == null || nz(row.updated_date).compareTo(nz(old.updated_date)) > 0) {
                kept.put(key, row);
            }
            sentDates.put(key, nz(row.updated_date));
        }
        for (Map.Entry<String, T> e : kept.entrySet()) {
            String date = nz(e.getValue().updated_date);
            if ((since.isEmpty() || date.compareTo(since) > 0) && !date.equals(sentDates.get(e.getKey()))) {
                reply.add(e.getValue());
            }
        }
    }

    // ---- challenges

    synchronized CreatedChallenge addCreatedChallenge(CreatedChallenge c) {
        c.id = createdChallenges.size() + 1;
        createdChallenges.add(c);
        return c;
    }

    public synchronized List<CreatedChallenge> createdChallenges() {
        return new ArrayList<>(createdChallenges);
    }

    // ---- SMS

    /** Keeps the message in the outbox and returns its id. */
    synchronized int send(String to, String text) {
        outbox.add(new Message(to, text));
        return nextMessageId++;
    }

    // ---- helpers

    /** Now in UTC as "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The first item that passes the test, or null. */
    private static <T> T first(List<T> items, Predicate<T> test) {
        for (T item : items) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean isEmptyText(String s) {
        return s == null || s.trim().isEmpty();
    }
}
