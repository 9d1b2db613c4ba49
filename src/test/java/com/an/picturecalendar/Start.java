/*
 * Runs the app interactively, as a JUnit test under Robolectric, so that the Android classes work
 * from a plain main method. After each line read from standard input it prints the screen as text
 * and, while the app is still open, saves a PNG. The loop ends when input runs out or the app
 * closes. The fixed qualifiers set one screen size and density for every picture.
 */
package com.an.picturecalendar;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;

/**
 * The start (README): the app on a fresh install under Robolectric, with the phone's calendar
 * registered. Prints the screen and writes it to target/screen.png, then reads one action a line
 * until the input ends, printing the screen after each:
 * tap TEXT | back | allow | deny | file PATH | event yyyy-MM-dd HH:mm HH:mm TITLE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * JUnitCore runs the one test inside Robolectric's sandbox, prints each failure's trace and
     * exits with 1 if the run failed, 0 if it passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        show(phone);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // The closed check comes first, so no further line is read once the app has closed; a null
        // from readLine means input ended.
        for (String line; !phone.isClosed() && (line = input.readLine()) != null; ) {
            System.out.println("> " + line);
            // Splitting with limit 2 keeps spaces in the argument: "tap Buy premium" gives the
            // action tap and the text "Buy premium". Leading spaces are trimmed first.
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap":
                    phone.tap(rest);
                    break;
                case "back":
                    phone.back();
                    break;
                case "allow":
                // Both answers share one call; only "allow" grants.
                case "deny":
                    phone.answerPermission(words[0].equals("allow"));
                    break;
                case "file":
                    phone.pickFile(new File(rest));
                    break;
                case "event":
                    // Limit 4 keeps spaces in the title: "2026-03-10 09:00 10:00 Team talk" gives
                    // the date, start, end and "Team talk". Fewer parts throw
                    // ArrayIndexOutOfBoundsException, and a bad date throws ParseException; either
                    // ends the run as a failure.
                    String[] event = rest.split(" ", 4);
                    // Times are parsed in the default time zone, and start and end share the one
                    // date given.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Phone.putPhoneEvent(event[3], format.parse(event[0] + " " + event[1]), format.parse(event[0] + " " + event[2]));
                    break;
                default:
                    // An unknown action changes nothing, but the screen is still printed.
                    System.out.println("Unknown action: " + line);
            }
            show(phone);
        }
    }

    /**
     * The text is printed even after the app has closed. The PNG is written only while it is open
     * and is overwritten at the same path each time, relative to the working directory.
     */
    private static void show(Phone phone) throws Exception {
        System.out.print(phone.screen());
        if (!phone.isClosed()) {
            phone.writePng(new File("target/screen.png"));
        }
    }
}
