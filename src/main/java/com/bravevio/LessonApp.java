/*
 * Static helpers for lesson content, driven by the shared SplashActivity.appState. They map the
 * lesson title to a language code, request storage and audio permissions, prepare the
 * DCIM/RECORDED_FILES folder and seed it from raw resources. They also let a teacher load and edit
 * phrase lists kept as text files. Editing runs readFileText, countLines and splitLines in turn,
 * and the "null" prefix from readFileText and the offset of 4 in splitLines depend on each other,
 * so change them together. Lists fall back to bundled string arrays when the file is missing or
 * the role is not teacher.
 */
package com.bravevio;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class LessonApp extends Application{

    /**
     * Request codes passed to requestPermissions so the permission result callback can tell the
     * write and read requests apart; the audio request uses 200.
     */
    static final Integer writePermissionRequestCode = 0x3;
    static final Integer readPermissionRequestCode = 0x4;

    static void warnIfFileMissing(String path) {
        if (!(new File(path)).exists()) {
            // Uses the application context held in appState, so that context must already be set.
            Toast.makeText(SplashActivity.appState.appContext, "No recorded file exist !!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps the lesson title to a language tag by exact, case-sensitive comparison, and unmatched
     * titles give null. String.valueOf turns a null title into "null", which matches nothing, so
     * no exception is thrown. For example, "Norwegian" gives "nb" and "Filipino" gives "fil". The
     * titles are distinct, so at most one branch assigns.
     */
    public static String getLanguageCode() {
        String lngC = null;

        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Danish")) {
            lngC="da";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Finnish")) {
            lngC="fi";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Swedish")) {
            lngC="sv";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Norwegian")) {
            lngC="nb";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Ukrainian")) {
            lngC="uk";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Polish")) {
            lngC="pl";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Dutch")) {
            lngC="nl";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("German")) {
            lngC="de";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("French")) {
            lngC="fr";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Portuguese")) {
            lngC="pt";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Spanish")) {
            lngC="es";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Italian")) {
            lngC="it";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Bulgarian")) {
            lngC="bg";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Turkish")) {
            lngC="tr";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Russian")) {
            lngC="ru";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Japanese")) {
            lngC="ja";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Korean")) {
            lngC="ko";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Malay")) {
            lngC="ms";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Indonesian")) {
            lngC="in";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Filipino")) {
            lngC="fil";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Arabic")) {
            lngC="ar";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Serbian")) {
            lngC="sr";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("English")) {
            lngC="en";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Romanian")) {
            lngC="ro";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Croatian")) {
            lngC="hr";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Thai")) {
            lngC="th";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Estonian")) {
            lngC="et";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Hungarian")) {
            lngC="hu";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Czech")) {
            lngC="cs";
        }
        if (String.valueOf(SplashActivity.appState.lessonTitle).equals("Vietnamese")) {
            lngC="vi";
        }

        return lngC;
    }

    /**
     * Returns the phrase list for one lesson: the text file at path when it exists and the role is
     * teacher, otherwise the bundled array resource rId. A file that cannot be read yields null
     * rather than the bundled array, so callers must handle null.
     */
    static String[] loadStringArray(Context c, int rId, String path) {
        String[] phrasesList;

        if (new File(path).exists() & SplashActivity.appState.userRole=="teacher") { //exists

            String fileStringSentences = readFileText(path);
            if (fileStringSentences != null){
                int numberOfLines = countLines(fileStringSentences);
                phrasesList = new String[numberOfLines];
                // splitLines builds its own array, so the one allocated above is replaced. Its
                // segments keep their separating '\n' in front, which the screens must not show.
                phrasesList = splitLines(fileStringSentences, numberOfLines);
                // Example: a file with lines A and B is read as "nullA\nB\n", counted as 3 and
                // split into "A", "\nB" and "\n". Stripping gives "A", "B" and a final empty entry
                // for the trailing newline.
                for (int i = 0; i < numberOfLines; i++) {
                    phrasesList[i] = phrasesList[i].replaceFirst("^\n", "");
                }
            } else {
                phrasesList = null;
            }


        }else{ // file missing or user is not a teacher: use the bundled array
            phrasesList = c.getResources().getStringArray(rId);
        }

        return phrasesList;
    }

    /**
     * Rewrites one line of the file at path, counted from 1. If the file cannot be read,
     * replaceLineInText passes null through and writeFileText writes nothing, so the file is left
     * as it was.
     */
    public static void replaceLine(String path, String sentence, int indexSentence) {

        String fileStringSentences = readFileText(path);

        fileStringSentences = replaceLineInText(fileStringSentences, sentence, indexSentence);

        writeFileText(path, fileStringSentences);

    }

    /**
     * Checks the write, read and audio permissions, asking for each one not yet granted. It then
     * makes sure DCIM/RECORDED_FILES exists and stores its path in appState.folderPath. Requests
     * are answered later through the activity's result callback, so a call that had to ask returns
     * false even if the user then grants everything. The result is true only when all three were
     * already granted and the folder exists.
     */
    static boolean setupRecordingStorage(Activity activity){


        boolean permissionOK_WriteExternalStorage = false;
        boolean permissionOK_ReadExternalStorage = false;
        boolean permissionOK_RecordAudio = false;
        boolean folderCreated = false;

        // permissionName holds the permission being checked, so it ends up holding RECORD_AUDIO.
        SplashActivity.appState.permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity,SplashActivity.appState.permissionName) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{SplashActivity.appState.permissionName}, LessonApp.writePermissionRequestCode);
        } else {
            permissionOK_WriteExternalStorage = true;
        }

        SplashActivity.appState.permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity,SplashActivity.appState.permissionName) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{SplashActivity.appState.permissionName}, LessonApp.readPermissionRequestCode);
        } else {
            permissionOK_ReadExternalStorage = true;
        }

        SplashActivity.appState.permissionName = Manifest.permission.RECORD_AUDIO;
        // The audio request asks for the whole appState.permissions array under code 200, not only
        // RECORD_AUDIO.
        if (ContextCompat.checkSelfPermission(SplashActivity.appState.appContext,SplashActivity.appState.permissionName) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, SplashActivity.appState.permissions, 200);
        } else {
            permissionOK_RecordAudio = true;

        }

        File fileLoc = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "RECORDED_FILES");

        // Only the teacher role creates the folder. The result of mkdir is not checked, so the
        // exists test below decides the outcome.
        if (!fileLoc.exists() & SplashActivity.appState.userRole=="teacher") { // make available folder for recording and loading already recorded files.
            fileLoc.mkdir();
        }

        if (fileLoc.exists()) { // exists
            folderCreated=true;
            // folderPath ends with a separator so a file name can be appended directly; it is
            // cleared when the folder is absent.
            SplashActivity.appState.folderPath = fileLoc.toString() + File.separator;

        } else {
            SplashActivity.appState.folderPath = "";
        }

        return permissionOK_RecordAudio & permissionOK_WriteExternalStorage & permissionOK_ReadExternalStorage & folderCreated;

    }

    private static String replaceLineInText(String text, String sentence, int indexSentence) {

        String fileStringSentences = text;

        if (fileStringSentences != null){
            int numberOfLines = countLines(fileStringSentences);
            String[] linesInFile = new String[numberOfLines];
            linesInFile = splitLines(fileStringSentences, numberOfLines); // read the old sentences
            if(indexSentence!=1){
                linesInFile[indexSentence-1]="\n"+sentence;
            } else {
                linesInFile[indexSentence-1]=sentence;
            }
            String newtext=new String();

            for(int i = 0;i<numberOfLines;i++){
                newtext = newtext + linesInFile[i];
            }
            fileStringSentences = newtext;

        }

        return fileStringSentences;
    }

    /**
     * Copies raw resource rId to path once. The copy happens only if the target is absent and the
     * RECORDED_FILES folder under DCIM exists; a target that cannot be created is skipped.
     */
    static void copyRawResourceToFile(Context con, int rId, String path) {

        File fileLocation = new File(path);
        // The folder path is built the same way as in setupRecordingStorage, so both methods work
        // on the same folder.
        File fileLoc = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "RECORDED_FILES");

        if (!fileLoc.exists() & SplashActivity.appState.userRole=="teacher") { // make available folder for recording and loading already recorded files.
            fileLoc.mkdir();
        }

        if (!fileLocation.exists() && fileLoc.exists()) { //exists

            InputStream input = SplashActivity.appState.appContext.getApplicationContext().getResources().openRawResource(rId);
            FileOutputStream output = null;
            try {
                // If the target cannot be opened, the method logs and returns without copying.
                output = new FileOutputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.e("error 0 : ", "Exception while creating cible file", e);
                return;
            }
            // Copies in 1024-byte chunks until read reports no more data, which is -1 at the end
            // of the stream.
            byte[] buffer = new byte[1024];
            int size = 0;
            try {
                while (true) {
                    try {
                        size = input.read(buffer);
                        if (size <= 0) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("error 1 : ", "Exception while reading input stream", e);
                    }
                    try {
                        output.write(buffer, 0, size);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("error 2 : ", "Exception while writing output stream", e);
                    }
                }
            } finally {
                // Closing runs in finally, whether the loop ended normally or threw.
                try {
                    input.close();
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("error 3 :", "Exception while closing input and output streams", e);
                }
            }
        }

    }

    // returns true if the given BroadcastReceiver is
    // already registered for receiving broadcasts
    public static boolean isReceiverRegistered(BroadcastReceiver receiver) {
        // Tests membership in appState.registeredReceivers, so the result is true only for
        // receivers added to that collection.
        return SplashActivity.appState.registeredReceivers.contains(receiver);
    }

    // Countlines from text
    private static int countLines(String sentences){
            // Count lines in the text
        int countedLines=0;

        // Counts one line per '\n' plus one for the end of the text, so readFileText output, which
        // ends in '\n', counts one more than its real lines: "nullA\nB\n" gives 3. An empty string
        // would throw at charAt(0), but readFileText never returns one.
        if (sentences!=null) {
            int endIndex = sentences.length() - 1;
            int i = 0;
            while (true) {
                if (sentences.charAt(i) == '\n') {
                    countedLines++;
                }
                if (i == endIndex) {
                    countedLines++;
                    break;
                }
                i++;
            }

        }

        return countedLines;
    }

    // Read File content
    private static String readFileText(String path){

        // Starting from null makes the string concatenation below put the literal "null" before
        // the first line. splitLines skips those 4 characters. With no lines read, or a read that
        // fails part way, the result is null, so no caller works on part of the file.
        String fileStringContent = null;
        try
        {
            String newText;
            File filePathName = new File(path);
            // Each readLine drops the line terminator and the loop appends '\n' instead, so the
            // result always ends in '\n' and uses '\n' between lines.
            BufferedReader buffReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePathName), "UTF-8"));
            while ((newText = buffReader.readLine()) != null) {
                fileStringContent = fileStringContent + newText + "\n"; // write every line in a single String.
            }
            buffReader.close();
        }
        catch (UnsupportedEncodingException e)
        {
            System.out.println(e.getMessage());
        }
        catch (IOException e)
        {
            // A missing file arrives here as FileNotFoundException, so null is returned.
            System.out.println(e.getMessage());
            fileStringContent = null;
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            fileStringContent = null;
        }

        return fileStringContent;
    }

    // parse the text content into array of Strings
    private static String[] splitLines(String sentences, int countlines){
        // Cuts the text into countlines segments. The first runs from index 4 to just before the
        // first '\n'. Each later segment starts at the previous '\n' and stops before the next,
        // and the last one runs to the end of the text. countlines must be the value countLines
        // gave for the same text, or the array index goes out of range.
        String[] linesInFile = new String[countlines];

        int indexLineArray=0;
        if (sentences!=null) {
            int endIndex = sentences.length() - 1;
            int i = 0;
            int startLine = 4; // skips the "null" prefix left by readFileText
            while (true) {
                if (sentences.charAt(i) == '\n') {
                    indexLineArray++;
                    String paragraph = "";
                    for (int j=0;j<(i-startLine);j++){
                        paragraph = paragraph + sentences.charAt(startLine+j);
                    }
                    linesInFile[indexLineArray-1] = paragraph;
                    startLine = i;
                }
                if (i == endIndex) {
                    indexLineArray++;
                    String paragraph = "";
                    for (int j=0;j<(i-startLine)+1;j++){
                        paragraph = paragraph + sentences.charAt(startLine+j);
                    }
                    linesInFile[indexLineArray-1] = paragraph;
                    break;
                }
                i++;
            }

        }

        return linesInFile;
    }

    // write into the File according to given path the new updated text
    private static void writeFileText(String path, String fileStringSentences){
        // Overwrites the whole file in UTF-8, and null text writes nothing. Errors are printed
        // without reaching the caller, and the try-with-resources closes the writer on both paths.
        if (fileStringSentences!=null) {
            try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"))) {
                writer.write(fileStringSentences);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
