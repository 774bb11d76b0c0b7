/*
 * Turns JSON read from a Jackson JsonParser back into compact JSON text. readFlatMap walks one
 * object's fields and keeps each value as a string, readValueText renders any single value, and
 * readObjectText and readArrayText rebuild containers by calling readValueText per element, which
 * recurses into nested containers. The value readers expect the parser on the value's first token
 * and leave it on that value's last token, so callers advance with nextToken between values.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads JSON values back as their JSON text.
 */
public final class JsonTextUtil {
   /**
    * Expects the parser just before an object: the first nextToken lands on START_OBJECT, then
    * each loop step moves to the next field name or to END_OBJECT. Scalars are stored as raw text
    * without quotes while objects and arrays keep JSON form, so {"a":"x","b":[1,2]} gives a=x and
    * b=[1,2]; a JSON null becomes the text null, and a repeated name keeps its last value.
    */
   public static final Map<String, String> readFlatMap(JsonParser receiver) throws IOException {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      Map map = (Map)(new LinkedHashMap());
      JsonParser reader = receiver;
      reader.nextToken();

      // Also stops when the input ends and nextToken yields null.
      while(!Intrinsics.areEqual((Object)reader.nextToken(), (Object)JsonToken.END_OBJECT) && reader.getCurrentToken() != null) {
         String name = reader.getCurrentName();
         reader.nextToken();
         JsonToken token = reader.getCurrentToken();
         String text;
         if (token != null) {
            // Case 1 is START_OBJECT and case 2 is START_ARRAY, per JsonTokenSwitchMap.
            switch(JsonTokenSwitchMap.$EnumSwitchMapping$0[token.ordinal()]) {
            case 1:
               text = readObjectText(receiver);
               break;
            case 2:
               text = readArrayText(receiver);
               break;
            default:
               text = reader.getText();
            }
         } else {
            text = reader.getText();
         }

         Intrinsics.checkExpressionValueIsNotNull((Object)name, "name");
         Intrinsics.checkExpressionValueIsNotNull((Object)text, "text");
         map.put(name, text);
      }

      return map;
   }

   /**
    * Requires START_OBJECT as the current token. Rebuilds the object as compact JSON and leaves
    * the reader on its END_OBJECT, so {"a":1,"b":[2,3]} gives {"a":1,"b":[2,3]}. Names are quoted
    * with JSON escaping.
    */
   public static final String readObjectText(JsonParser receiver) throws IOException {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      JsonParser reader = receiver;
      if (!Intrinsics.areEqual((Object)reader.getCurrentToken(), (Object)JsonToken.START_OBJECT)) {
         throw new IllegalArgumentException("not an object");
      } else {
         StringBuilder sb = new StringBuilder();
         sb.append(reader.getText());
         // Steps onto the first field name, or onto the closing brace of an empty object.
         reader.nextToken();
         if (Intrinsics.areEqual((Object)reader.getCurrentToken(), (Object)JsonToken.END_OBJECT)) {
            sb.append(reader.getText());
            String emptyResult = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull((Object)emptyResult, "sb.toString()");
            return emptyResult;
         }

         // The comma goes before every field after the first, so no trailing comma is written.
         boolean first = true;

         while(true) {
            if (!first) {
               sb.append(",");
            } else {
               first = false;
            }

            StringBuilder nameText = new StringBuilder();
            nameText.append('"');
            nameText.append(JsonStringEncoder.getInstance().quoteAsString(reader.getText()));
            nameText.append("\":");
            sb.append(nameText.toString());
            // Moves from the field name onto its value, where readValueText expects to start.
            reader.nextToken();
            sb.append(readValueText(receiver));
            // After the value, the next token is either another field name, which loops, or
            // END_OBJECT, whose text closes the result.
            if (Intrinsics.areEqual((Object)reader.nextToken(), (Object)JsonToken.END_OBJECT) || reader.getCurrentToken() == null) {
               sb.append(reader.getText());
               String result = sb.toString();
               Intrinsics.checkExpressionValueIsNotNull((Object)result, "sb.toString()");
               return result;
            }
         }
      }
   }

   /**
    * Requires START_ARRAY as the current token and leaves the reader on END_ARRAY, so [1,"a"]
    * gives [1,"a"]; an empty array meets END_ARRAY right after the bracket, skips the value step
    * and gives [].
    */
   public static final String readArrayText(JsonParser receiver) throws IOException {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      JsonParser reader = receiver;
      if (!Intrinsics.areEqual((Object)reader.getCurrentToken(), (Object)JsonToken.START_ARRAY)) {
         throw new IllegalArgumentException("not an array");
      } else {
         StringBuilder sb = new StringBuilder();
         sb.append(reader.getText());
         reader.nextToken();
         boolean first = true;

         while(true) {
            // A comma is written only when the loop comes back, which happens only after a value
            // that is not followed by END_ARRAY.
            if (!first) {
               sb.append(",");
            } else {
               first = false;
            }

            if (!Intrinsics.areEqual((Object)reader.getCurrentToken(), (Object)JsonToken.END_ARRAY)) {
               sb.append(readValueText(receiver));
               // Steps past the value just rendered onto the next element or the closing bracket.
               reader.nextToken();
            }

            if (Intrinsics.areEqual((Object)reader.getCurrentToken(), (Object)JsonToken.END_ARRAY) || reader.getCurrentToken() == null) {
               sb.append(reader.getText());
               String result = sb.toString();
               Intrinsics.checkExpressionValueIsNotNull((Object)result, "sb.toString()");
               return result;
            }
         }
      }
   }

   /**
    * Renders the current token as JSON text. Strings are quoted with JSON escaping. Numbers, true,
    * false and null keep their raw text. The reader is not advanced past a scalar.
    */
   public static final String readValueText(JsonParser receiver) throws IOException {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      JsonParser reader = receiver;
      StringBuilder sb = new StringBuilder();
      JsonToken token = reader.getCurrentToken();
      if (token != null) {
         switch(JsonTokenSwitchMap.$EnumSwitchMapping$1[token.ordinal()]) {
         case 1:
            sb.append(readObjectText(receiver));
            break;
         case 2:
            sb.append(readArrayText(receiver));
            break;
         case 3:
            StringBuilder quoted = new StringBuilder();
            quoted.append('"');
            // quoteAsString escapes quotes, backslashes and control characters, so the text a"b
            // becomes "a\"b".
            quoted.append(JsonStringEncoder.getInstance().quoteAsString(reader.getText()));
            quoted.append('"');
            sb.append(quoted.toString());
            break;
         default:
            sb.append(reader.getText());
         }
      } else {
         // With no current token, getText returns null, which StringBuilder appends as the text
         // null.
         sb.append(reader.getText());
      }

      String result = sb.toString();
      Intrinsics.checkExpressionValueIsNotNull((Object)result, "sb.toString()");
      return result;
   }
}
