/*
 * Keeps events in one SQLite table, with moments stored as epoch milliseconds. add inserts and
 * silently skips an exact repeat of title, start and end. getEvents reads a half-open range of
 * start moments, sorted by start, and getAll widens that range to every long value. Callers open a
 * store for one batch of work and close it with try-with-resources.
 */
package com.app.calendar.data.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's events, which the views show. An event that is already stored is not added twice.
 */
public class EventStore extends SQLiteOpenHelper {

    public EventStore(Context context) {
        // The database file is events.db at schema version 1; raising the version calls onUpgrade,
        // which changes nothing.
        super(context, "events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint over all three columns is what lets add ignore repeats. The same
        // title at a different time becomes a separate row.
        db.execSQL("CREATE TABLE events (title TEXT NOT NULL, start INTEGER NOT NULL, end INTEGER NOT NULL, UNIQUE (title, start, end))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists
    }

    public void add(Event event) {
        ContentValues values = new ContentValues();
        values.put("title", event.getTitle());
        values.put("start", event.getStart().getTime());
        values.put("end", event.getEnd().getTime());
        // CONFLICT_IGNORE turns a duplicate into a no-op instead of an error, so importing the
        // same events again adds only the new ones.
        getWritableDatabase().insertWithOnConflict("events", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    // The events that start from one moment up to, not including, another, in order of start
    public List<Event> getEvents(Date from, Date to) {
        List<Event> events = new ArrayList<>();
        // The bounds are bound as strings, and SQLite's INTEGER affinity on start compares them as
        // numbers. For a day from 1700000000000 up to 1700086400000, an event starting exactly at
        // 1700086400000 belongs to the next day.
        String[] range = {String.valueOf(from.getTime()), String.valueOf(to.getTime())};
        try (Cursor cursor = getReadableDatabase().query("events", new String[]{"title", "start", "end"}, "start >= ? AND start < ?", range, null, null, "start")) {
            while (cursor.moveToNext()) {
                events.add(new Event(cursor.getString(0), new Date(cursor.getLong(1)), new Date(cursor.getLong(2))));
            }
        }
        return events;
    }

    public List<Event> getAll() {
        // This is the widest range long milliseconds allow, run through the same ordered query.
        return getEvents(new Date(Long.MIN_VALUE), new Date(Long.MAX_VALUE));
    }
}
