/*
 * Walks a scan record one length-prefixed field at a time and gives each field's bytes to the
 * first recognizer that accepts them, in a fixed order. Fields that nothing recognises or that
 * parse to null become UnknownAdField. Manufacturer fields go through the nested Companion, which
 * reads a two-byte manufacturer ID and routes the payload to beacon parsing, to a header-selected
 * decoder, or to a raw wrapper. The two key-based parsers are built once in the constructor and
 * reused by every parse call.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Splits a raw BLE scan record into length-prefixed fields and turns each one into an
 * AdvertisingData. Both Sellaren parsers share the same key map.
 */
public final class AdvertisingDataParser {
  public static final Companion Companion = new Companion();
  private final SellarenAdvertisementParser primaryParser;
  private final SellarenServiceDataParser secondaryParser;

  /**
   * Example: record [2, 1, 6, 0, ...] reads length 2 at offset 0, parses bytes [1, 6] as one
   * field, moves to offset 3 and stops at the zero there.
   */
  public List<AdvertisingData> parse(byte[] scanRecord) {
    Intrinsics.checkParameterIsNotNull(scanRecord, "scanRecord");
    List<AdvertisingData> result = new ArrayList<>();
    int length = scanRecord.length;
    int offset = 0;
    // Each field starts with a length byte that covers the rest of the field.
    while (offset < length) {
      // The mask reads the length as unsigned, so a length byte of 0xFF means 255 rather than -1.
      int bytesRemaining = 255 & scanRecord[offset];
      // Stopping on zero keeps trailing zero bytes from being parsed as empty fields one byte at a
      // time.
      if (bytesRemaining <= 0) {
        break;
      }

      int fieldOffset = offset + 1;
      int nextFieldOffset = fieldOffset + bytesRemaining;
      // A field that runs past the array end is dropped, but the offset still moves beyond the
      // array, so the loop then ends.
      if (nextFieldOffset <= scanRecord.length) {
        byte[] data = Arrays.copyOfRange(scanRecord, fieldOffset, nextFieldOffset);
        Intrinsics.checkExpressionValueIsNotNull(data, "Arrays.copyOfRange(scanR\u2026+ 1, i + nextFieldOffset)");
        result.add(parseField(data));
      }

      offset = nextFieldOffset;
    }

    return result;
  }

  /**
   * Byte 0 of the field is its type byte, and the first matching check wins, so changing the order
   * can change which class a field becomes.
   */
  private AdvertisingData parseField(byte[] data) {
    if (FlagsAdField.isFlags(data)) {
      FlagsAdField sListField = FlagsAdField.fromBytes(data);
      Intrinsics.checkExpressionValueIsNotNull(sListField, "Flags.fromBytes(data)");
      return sListField;
    }
    AdvertisingData kKDataResult;
    if (SellarenServiceDataParser.isSellarenServiceData(data)) {
      kKDataResult = secondaryParser.parse(data);
    } else if (SellarenAdvertisementParser.isSellarenAdvertisement(data)) {
      kKDataResult = primaryParser.parse(data);
    } else if (EddystoneUidAdField.Companion.isValidFrame(data)) {
      kKDataResult = EddystoneUidAdField.Companion.parse(data);
    } else if (Companion.isFlaggedData(data)) {
      kKDataResult = Companion.parse(data);
    } else if (CompleteLocalName.isCompleteLocalName(data)) {
      kKDataResult = CompleteLocalName.fromBytes(data);
    } else if (LocalShortenedNameAdField.hasValidPrefix(data)) {
      kKDataResult = LocalShortenedNameAdField.parse(data);
    } else if (IncompleteServiceUuid16List.isValidUuidList(data)) {
      kKDataResult = IncompleteServiceUuid16List.fromBytes(data);
    } else if (ServiceUuid16BitList.Companion.isValid(data)) {
      kKDataResult = ServiceUuid16BitList.Companion.parse(data);
    } else if (TxPowerAdField.companion.isTxPowerAd(data)) {
      kKDataResult = TxPowerAdField.companion.parse(data);
    } else {
      kKDataResult = ServiceData16bitAdField.companion.isServiceData16bit(data) ? ServiceData16bitAdField.companion.parse(data) : null;
    }
    // Fields that no parser could read are kept as unknown fields.
    if (kKDataResult == null) {
      kKDataResult = new UnknownAdField(data);
    }
    return kKDataResult;
  }

  /**
   * Bit 0 of i selects the default: when it is set, map is ignored and a new empty HashMap is
   * used, which is how the no-argument constructor gets an empty key map.
   */
  public AdvertisingDataParser(Map map, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this((i & 1) != 0 ? new HashMap<>() : map);
  }

  public AdvertisingDataParser(Map<Integer, ? extends EncryptionKey> keyStorage) {
    Intrinsics.checkParameterIsNotNull(keyStorage, "keyStorage");
    // Both parsers receive the same map object.
    primaryParser = new SellarenAdvertisementParser((Map) keyStorage);
    secondaryParser = new SellarenServiceDataParser((Map) keyStorage);
  }

  public AdvertisingDataParser() {
    this(null, 1, null);
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Byte 0 is the type byte and bytes 1-2 are the manufacturer ID, so fields under 3 bytes
     * cannot hold an ID and are wrapped whole.
     */
    public AdvertisingData parse(byte[] data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      if (data.length < 3) {
        return new ManufacturerSpecificData(data);
      }
      byte[] manufacturerId = new byte[]{data[1], data[2]};
      byte[] manufacturerSpecificData = Arrays.copyOfRange(data, 3, data.length);

      AdvertisingData specificDataResult;
      // Matched IDs pass on only the bytes after the ID, while the fallback keeps the whole field,
      // including the type and ID bytes.
      if (this.isAppleData(manufacturerId)) {
        Intrinsics.checkExpressionValueIsNotNull(manufacturerSpecificData, "manufacturerSpecificData");
        specificDataResult = this.parseAppleData(manufacturerSpecificData);
      } else if (this.isBeaconData(manufacturerId)) {
        Intrinsics.checkExpressionValueIsNotNull(manufacturerSpecificData, "manufacturerSpecificData");
        // A null result here becomes an UnknownAdField in parseField.
        specificDataResult = this.parseVendorSpecificData(manufacturerSpecificData);
      } else {
        specificDataResult = new ManufacturerSpecificData(data);
      }

      return specificDataResult;
    }

    /**
     * Beacon decoding needs the two-byte prefix plus at least 21 bytes. For example, a 25-byte
     * payload with the prefix passes (25 >= 23) and bytes 2-24 are decoded; anything else is kept
     * raw.
     */
    private AdvertisingData parseAppleData(byte[] data) {
      if (data.length < 2) {
        return new AppleManufacturerSpecificData(data);
      }
      byte[] beaconTypeId = new byte[]{data[0], data[1]};
      if (IBeaconData.isIBeaconPrefix(beaconTypeId) && data.length >= 2 + 21) {
        byte[] beaconData = Arrays.copyOfRange(data, 2, data.length);
        return IBeaconData.fromBytes(beaconData);
      } else {
        return new AppleManufacturerSpecificData(data);
      }
    }

    /**
     * The first payload byte picks the decoder and the rest is passed on. The DoubleDecoder check
     * runs first, and empty or unmatched payloads give null.
     */
    private AdvertisingData parseVendorSpecificData(byte[] data) {
      if (data.length < 1) {
        return null;
      }
      byte header = data[0];
      byte[] payload = Arrays.copyOfRange(data, 1, data.length);
      if (DoubleDecoder.isValidType(header)) {
        return DoubleDecoder.parse(payload);
      } else if (SellarenIdentifierVoltageTemperatureAdField.isSet(header)) {
        return SellarenIdentifierVoltageTemperatureAdField.parse(payload);
      } else {
        return null;
      }
    }

    /**
     * The ^ true negates the emptiness test, so this is true only for a non-empty field whose type
     * byte is 255.
     */
    private boolean isFlaggedData(byte[] data) {
      return data.length == 0 ^ true
          && data[0] == (byte) 255;
    }

    private boolean isAppleData(byte[] manufacturerId) {
      return manufacturerId[0] == (byte) 76
          && manufacturerId[1] == (byte) 0;
    }

    /**
     * The (byte) cast is needed because array bytes are signed: (byte) 188 is -68, which is what
     * the raw byte holds.
     */
    private boolean isBeaconData(byte[] manufacturerId) {
      return manufacturerId[0] == (byte) 188
          && manufacturerId[1] == (byte) 1;
    }
  }
}
