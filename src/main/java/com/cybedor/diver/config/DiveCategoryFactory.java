/*
 * Maps a dive record's device code to a new DeviceInfoBean. For each listed code, the channel is
 * the two digits before the underscore, the serial is the whole code and the token is an empty
 * string; "03_12", for example, gives channel "03" and serial "03_12". Codes not listed, null
 * included, return a bean on which none of the three setters was called. The listed code 07_03
 * gives the same result.
 */
package com.cybedor.diver.config;

import com.cybedor.diver.bean.DeviceInfoBean;

public class DiveCategoryFactory {

	/**
	 * 根据潜水记录设备号生成设备信息对象
	 * DiveCategoryFactory.categoryFromCode("01_01");
	 * 
	 * @param code 设备号
	 * @return DeviceInfoBean
	 */
	public static DeviceInfoBean categoryFromCode(String code) {
		// A new bean is made on each call, so the result belongs to the caller. The branches only
		// fill it, and the single return below hands it back.
		DeviceInfoBean device = new DeviceInfoBean();
		// The literal sits on the left of equals, so a null code matches nothing and falls through
		// without an exception. At most one branch can match, because every literal is distinct.
		if ("01_01".equals(code)) {
			// Channel 01 covers 01_01 to 01_06 and 01_08; 01_07 is not listed and gets an unfilled
			// bean.
			device.setChannel("01");
			device.setDeviceSerial("01_01");
			device.setDeviceToken("");
		} else if ("01_02".equals(code)) {
			device.setChannel("01");
			device.setDeviceSerial("01_02");
			device.setDeviceToken("");
		} else if ("01_03".equals(code)) {
			device.setChannel("01");
			device.setDeviceSerial("01_03");
			device.setDeviceToken("");
		} else if ("01_04".equals(code)) {
			device.setChannel("01");
			device.setDeviceSerial("01_04");
			device.setDeviceToken("");
		} else if ("01_05".equals(code)) {
			device.setChannel("01");
			device.setDeviceSerial("01_05");
			device.setDeviceToken("");
		} else if ("01_06".equals(code)) {
			device.setChannel("01");
			device.setDeviceSerial("01_06");
			device.setDeviceToken("");
		} else if ("01_08".equals(code)) {
			device.setChannel("01");
			device.setDeviceSerial("01_08");
			device.setDeviceToken("");
		} 
		else if ("18_02".equals(code)) {
			// Channel 18's codes are tested in the order 02, 03, 04, then 01. Since the literals
			// differ, this order changes no result.
			device.setChannel("18");
			device.setDeviceSerial("18_02");
			device.setDeviceToken("");
		} else if ("18_03".equals(code)) {
			device.setChannel("18");
			device.setDeviceSerial("18_03");
			device.setDeviceToken("");
		} else if ("18_04".equals(code)) {
			device.setChannel("18");
			device.setDeviceSerial("18_04");
			device.setDeviceToken("");
		} else if ("18_01".equals(code)) {
			device.setChannel("18");
			device.setDeviceSerial("18_01");
			device.setDeviceToken("");
		}
		else if ("02_01".equals(code)) {
			// Channel 02 includes 02_00 alongside 02_01 to 02_03.
			device.setChannel("02");
			device.setDeviceSerial("02_01");
			device.setDeviceToken("");
		} else if ("02_02".equals(code)) {
			device.setChannel("02");
			device.setDeviceSerial("02_02");
			device.setDeviceToken("");
		} else if ("02_03".equals(code)) {
			device.setChannel("02");
			device.setDeviceSerial("02_03");
			device.setDeviceToken("");
		} else if ("02_00".equals(code)) {
			device.setChannel("02");
			device.setDeviceSerial("02_00");
			device.setDeviceToken("");
		}
		else if ("03_01".equals(code)) {
			// Channel 03 accepts 00, 01, 03 and 05 to 16, so 03_02 and 03_04 fall through
			// unfilled. 03_09 is tested before 03_08 with no effect on the outcome.
			device.setChannel("03");
			device.setDeviceSerial("03_01");
			device.setDeviceToken("");
		} else if ("03_03".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_03");
			device.setDeviceToken("");
		}else if ("03_05".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_05");
			device.setDeviceToken("");
		}else if ("03_06".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_06");
			device.setDeviceToken("");
		}else if ("03_07".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_07");
			device.setDeviceToken("");
		}else if ("03_09".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_09");
			device.setDeviceToken("");
		}else if ("03_08".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_08");
			device.setDeviceToken("");
		}else if ("03_10".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_10");
			device.setDeviceToken("");
		}else if ("03_11".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_11");
			device.setDeviceToken("");
		}else if ("03_12".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_12");
			device.setDeviceToken("");
		}else if ("03_13".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_13");
			device.setDeviceToken("");
		}else if ("03_14".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_14");
			device.setDeviceToken("");
		}else if ("03_15".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_15");
			device.setDeviceToken("");
		}else if ("03_16".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_16");
			device.setDeviceToken("");
		} else if ("03_00".equals(code)) {
			device.setChannel("03");
			device.setDeviceSerial("03_00");
			device.setDeviceToken("");
		}
		else if ("04_01".equals(code)) {
			// Channel 04 accepts only 04_00, 04_01 and 04_08.
			device.setChannel("04");
			device.setDeviceSerial("04_01");
			device.setDeviceToken("");
		} else if ("04_00".equals(code)) {
			device.setChannel("04");
			device.setDeviceSerial("04_00");
			device.setDeviceToken("");
		} else if ("04_08".equals(code)) {
			device.setChannel("04");
			device.setDeviceSerial("04_08");
			device.setDeviceToken("");
		}
		else if ("05_01".equals(code)) {
			// Channel 05 accepts 05_00 to 05_02.
			device.setChannel("05");
			device.setDeviceSerial("05_01");
			device.setDeviceToken("");
		} else if ("05_02".equals(code)) {
			device.setChannel("05");
			device.setDeviceSerial("05_02");
			device.setDeviceToken("");
		} else if ("05_00".equals(code)) {
			device.setChannel("05");
			device.setDeviceSerial("05_00");
			device.setDeviceToken("");
		} 
		else if ("06_04".equals(code)) {
			// Channel 06 accepts 06_02 to 06_04, so 06_01 falls through unfilled.
			device.setChannel("06");
			device.setDeviceSerial("06_04");
			device.setDeviceToken("");
		} else if ("06_02".equals(code)) {
			device.setChannel("06");
			device.setDeviceSerial("06_02");
			device.setDeviceToken("");
		} else if ("06_03".equals(code)) {
			device.setChannel("06");
			device.setDeviceSerial("06_03");
			device.setDeviceToken("");
		}
		else if ("07_01".equals(code)) {
			device.setChannel("07");
			device.setDeviceSerial("07_01");
			device.setDeviceToken("");
		} else if ("07_02".equals(code)) {
			// The next branch matches 07_03 but sets nothing, so that code yields the same
			// unfilled bean as an unknown one.
			device.setChannel("07");
			device.setDeviceSerial("07_02");
			device.setDeviceToken("");
		} else if ("07_03".equals(code)) {
			// 07_03 不设置任何值
		} 
		else if ("08_01".equals(code)) {
			// Channel 08 accepts 08_01 to 08_05.
			device.setChannel("08");
			device.setDeviceSerial("08_01");
			device.setDeviceToken("");
		} else if ("08_02".equals(code)) {
			device.setChannel("08");
			device.setDeviceSerial("08_02");
			device.setDeviceToken("");
		} else if ("08_03".equals(code)) {
			device.setChannel("08");
			device.setDeviceSerial("08_03");
			device.setDeviceToken("");
		} else if ("08_04".equals(code)) {
			device.setChannel("08");
			device.setDeviceSerial("08_04");
			device.setDeviceToken("");
		}  else if ("08_05".equals(code)) {
			device.setChannel("08");
			device.setDeviceSerial("08_05");
			device.setDeviceToken("");
		}
		else if ("16_01".equals(code)) {
			// Channels 16 and 17 follow the same pattern with 16_01, 16_02 and 17_01.
			device.setChannel("16");
			device.setDeviceSerial("16_01");
			device.setDeviceToken("");
		} else if ("16_02".equals(code)) {
			device.setChannel("16");
			device.setDeviceSerial("16_02");
			device.setDeviceToken("");
		} 
		else if ("17_01".equals(code)) {
			device.setChannel("17");
			device.setDeviceSerial("17_01");
			device.setDeviceToken("");
		}
		else if ("19_01".equals(code)) {
			// Channel 19 accepts 19_01 to 19_06.
			device.setChannel("19");
			device.setDeviceSerial("19_01");
			device.setDeviceToken("");
		} else if ("19_02".equals(code)) {
			device.setChannel("19");
			device.setDeviceSerial("19_02");
			device.setDeviceToken("");
		} else if ("19_03".equals(code)) {
			device.setChannel("19");
			device.setDeviceSerial("19_03");
			device.setDeviceToken("");
		}else if ("19_04".equals(code)) {
			device.setChannel("19");
			device.setDeviceSerial("19_04");
			device.setDeviceToken("");
		}else if ("19_05".equals(code)) {
			device.setChannel("19");
			device.setDeviceSerial("19_05");
			device.setDeviceToken("");
		}else if ("19_06".equals(code)) {
			device.setChannel("19");
			device.setDeviceSerial("19_06");
			device.setDeviceToken("");
		}
		// Callers can tell a match from no match only by reading the fields back, since no
		// exception or null signals an unknown code.
		return device;
	}

}
