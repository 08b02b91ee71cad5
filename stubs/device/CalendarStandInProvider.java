// Plain stand-in for the phone's calendar provider (the CalendarContract authority), which is a
// device part that Robolectric does not bring. It keeps the events table in an in-memory database:
// events, one event by id, and cancelled occurrences of a repeating event (the exception URI).
// The manifest declares it under the CalendarContract authority.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

public class CalendarStandInProvider extends ContentProvider {
    private static final String TABLE = "events";
    private static final int EVENTS = 1;
    private static final int EVENT_ID = 2;
    private static final int EXCEPTION_ID = 3;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CalendarContract.AUTHORITY, "events", EVENTS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events/#", EVENT_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "exception/#", EXCEPTION_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new EventsDatabase(this);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        switch (MATCHER.match(uri)) {
            case EVENTS:
                return helper.getReadableDatabase().query(TABLE, projection, selection,
                        selectionArgs, null, null, sortOrder);
            case EVENT_ID:
                return helper.getReadableDatabase().query(TABLE, projection, Events._ID + " = ?",
                        new String[] {uri.getLastPathSegment()}, null, null, sortOrder);
            default:
                // An unknown URI gives null here, where the platform calendar provider throws
                // IllegalArgumentException.
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        switch (MATCHER.match(uri)) {
            case EVENTS:
                break;
            case EXCEPTION_ID:
                // An exception row stands for one occurrence of the event named in the URI.
                row.put(Events.ORIGINAL_ID, Long.parseLong(uri.getLastPathSegment()));
                break;
            default:
                return null;
        }
        // No required columns are checked here, unlike the platform provider, which rejects an
        // event lacking a calendar id, start time or time zone.
        long id = helper.getWritableDatabase().insert(TABLE, null, row);
        if (id < 0) {
            return null;
        }
        return ContentUris.withAppendedId(Events.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        switch (MATCHER.match(uri)) {
            case EVENTS:
                return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
            case EVENT_ID:
                return helper.getWritableDatabase().update(TABLE, values, Events._ID + " = ?",
                        new String[] {uri.getLastPathSegment()});
            default:
                return 0;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (MATCHER.match(uri)) {
            case EVENTS:
                return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
            case EVENT_ID:
                // The event goes together with the cancelled occurrences kept for it.
                String id = uri.getLastPathSegment();
                // Rows are removed outright here, whereas the platform provider only marks an
                // event deleted when the caller is not a sync adapter.
                helper.getWritableDatabase().delete(TABLE, Events.ORIGINAL_ID + " = ?",
                        new String[] {id});
                return helper.getWritableDatabase().delete(TABLE, Events._ID + " = ?",
                        new String[] {id});
            default:
                return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == EVENTS ? "vnd.android.cursor.dir/event"
                : "vnd.android.cursor.item/event";
    }

    /**
     * The events table with the columns of CalendarContract.Events that are read or written here;
     * the name null keeps it in memory.
     */
    static final class EventsDatabase extends SQLiteOpenHelper {
        EventsDatabase(CalendarStandInProvider provider) {
            super(provider.getContext(), null, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Events.CALENDAR_ID + " INTEGER, "
                    + Events.TITLE + " TEXT, "
                    + Events.EVENT_LOCATION + " TEXT, "
                    + Events.DESCRIPTION + " TEXT, "
                    + Events.DTSTART + " INTEGER, "
                    + Events.DTEND + " INTEGER, "
                    + Events.EVENT_TIMEZONE + " TEXT, "
                    + Events.ALL_DAY + " INTEGER NOT NULL DEFAULT 0, "
                    + Events.RRULE + " TEXT, "
                    + Events.STATUS + " INTEGER, "
                    + Events.DELETED + " INTEGER NOT NULL DEFAULT 0, "
                    + Events.ORIGINAL_ID + " INTEGER, "
                    + Events.ORIGINAL_INSTANCE_TIME + " INTEGER, "
                    + Events.SYNC_DATA1 + " TEXT, "
                    + Events.SYNC_DATA2 + " TEXT, "
                    + Events.SYNC_DATA3 + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
