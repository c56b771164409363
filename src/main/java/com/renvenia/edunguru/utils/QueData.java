/*
 * Holds two fixed tables of question prompts for language practice, one written in English and one
 * in Hindi, exposed as public static string arrays that are read by position. There are no
 * methods, so every read and every write goes straight through the two fields. Both arrays are
 * built once, when the class is first initialized, and are then shared by all code in the process.
 * Because each array is its own literal, nothing here ties an entry in one table to the entry at
 * the same position in the other, or makes the two lengths agree.
 */
package com.renvenia.edunguru.utils;

/**
 * Acts only as a holder for static data. Since it declares no constructor, Java supplies a public
 * no-argument one, but an instance carries no state of its own: both tables belong to the class.
 * Because the fields are neither final nor wrapped, any caller can replace a whole array or
 * overwrite single elements, and such a change is seen by every other reader at once.
 */
public class QueData {

    /**
     * English prompts, each followed by a comment giving its intended position, so entry 5 is the
     * reply prompt for "How are You". An insert or removal shifts every later element by one,
     * which makes those comments, and any caller that relies on fixed positions, out of step.
     * Escaped quotes put literal quote marks into the prompt text. From the "Internet" prompt
     * onward, the same nine prompts, ending with "Fraction", recur in a cycle, so the same text
     * appears at many positions and cannot identify an entry. Only the position does. The trailing
     * comma after the last element is legal in a Java array initializer and adds no element.
     */
    public static String[] questionEnglishList = {
            "How do we greet in afternoon?", //0,
            "How can Mohan tell his name?", //1,
            "How will you greet your boss in the evening?", //2,
            "How many people or things are there in a pair?", //3,
            "How do you greet to a stranger?", //4,
            "What is the reply for \"How are You\"?", //5,
            "How will we greet a friend?", //6,
            "Sibling means?", //7,
            "How do you reply to \"How are you\"?", //8,
            "Can we also greet a stranger as \"Goodmorning. How are you?\"", //9,
            "Who should we greet with \"Hello\"?", //10,
            "What is asked when you reply first as \"I am fine, thank you\"?", //11,
            "How can you greet your friend on Diwali?", //12,
            "How do we greet on Chistmas?", //13,
            "Tell us any three special occasions?", //14,
            "How do we greet on departure?", //15,
            "How will we greet someone on leaving for the day after 08 at night?", //16,
            "What is response for \"take care\" on departure?", //17,
            "Should we say \"Bye\" when parting from your co-workers?", //18,
            "What is the response for \"Have a nice weekend\"?", //19,
            "What is the response for \"Nice meeting with you\"?", //20,
            "How will Vivek Introduce himself?", //21,
            "How will Vivek tell his age?", //22,
            "Where are you from?", //23,
            "What is your father's name?", //24,
            "What is your mother's name?", //25,
            "What is your profession?", //26,
            "Is anger a good quality?", //27,
            "Kishore is from which profession?", //28,
            "Najma's Positive Quality is?", //29,
            "What is a hobby?", //30,
            "What are Indoor games and outdoor games?", //31,
            "Why are hobbies necessary?", //32,
            "Speak My Father", //33,
            "Speak \"My Mother\"", //34,
            "Speak \"I have four members in my family\"", //35,
            "Who is your favourite Family member?", //36,
            "Please tell me something about your mother?", //37,
            "What are you doing now-a-days?", //38,
            "Tell us one important place in your home town?", //39,
            "Who is your favourite grandparent?", //40,
            "Name language spoken in your hometown?",  //41,
            "How do you tell Shalini's name while introducing her?", //42,
            "How do you tell that Karan is a doctor while introducing him?", //43,
            "How do you tell the hobbies of Sunil if he likes playing cricket and listening to Music?", //44,
            "Who do you introduce first if a guest comes to your home?", //45,
            "Re-arrange: I may introduce Mr. Shiv Kumar to you Mr. President", //46,
            "Re-arrange: Is this Rakesh Aunt", //47,
            "How do you introduce your friends?", //48,
            "Who is a common frined?", //49,
            "How do you tell when one is from Lucknow?", //50,
            "What is the answer for \"Did you meet?\"", //51,
            "What do you call \"Mama\" in English?", //52,
            "How can you invite your nephew to visit your place in Rajasthan?", //53,
            "How can you introduce a company official to a new joinee?", //54,
            "How can you tell one's responsibility in the company?", //55,
            "What is answer for \"Pleased to meet you?\"", //56,
            "How do you introduce a company official to a customer?", //57,
            "How do you ask for a bill?", //58,
            "What may be the response for \"May I have the bill/phone, please?\"",  //59,
            "How do you introduce one in an official party?",//60,
            "What you say when you met new people?", //61,
            "How can we tell the name of one's last company?", //62,
            "What is the sound made by \"C\"?", //63,
            "What is the Sound made by F?", //64,
            "What is the sound made by G?", //65,
            "Name three things which start with L?", //66,
            "Name three things which start with J", //67,
            "Name three things which start with K & M?", //68,
            "Q is for?", //69,
            "T is for?", //70,
            "Z is for?", //71,
            "What is the meaning of Funny?", //72,
            "How to say \"Funny\"?", //73,
            "What is the meaning of am?",//74,
            "Tell you are a woman?",  //75,
            "What you say \"when you finish your work\"?", //76,
            "What you say\"If you like puppies\"?",//77,
            "Speak A Girl reading a book?", //78,
            "Speak \"He is hungry\"?",//79,
            "Speak \"Mom is angry\"?",//80,
            "Speak \"I Live with my family\"?",//81,
            "Speak \"It is a small house\"?",//82,
            "Speak \"I Love my house\"?",//83,
            "What do you say when you want to show the office?",//84,
            "What is on Saturday and Sunday?",//85,
            "What kind of clothe Sunil had to wear from Monday to Thursday?",//86,
            "What is the role and responsibility of Sales and Marketing department?",//87,
            "Which Department of a company purchases raw material on large scale?",//88,
            "What do HR Team do?",//89,
            "How should you ask leave for 2 days?",//90,
            "What is the probable reply for \"What are you doing\"?", //91,
            "How do you ask someone to wait?",//92,
            "How do you offer your services to a customer?",//93,
            "How to ask for discount?",//94,
            "How to give details of the payment options?",//95,
            "How do you open call, in customer care?",//96,
            "How do you tell the reason when calling for survey?",//97,
            "How do you close incoming call?",//98,
            "What is said to start the meeting?",//99,
            "How can you give your opinion",//100,
            "What do we call to the purpose of the meeting?",//101,
            "Speak \"Furniture\"",//102,
            "Speak \"Stationery Items\"?",//103,
            "Speak \"Office Furniture\"?",//104,
            "Speak \"She is Pretty\"?",//105,
            "Speak \"She has a long face\"?",//106,
            "Speak \"He is very cute\"?",//107,
            "How can we describe the age of 45-year-old woman?",//108,
            "How Champa has done her hair?",//109,
            "What does Saket has got on his face?",//110,
            "One who talks a lot is called?",//111,
            "Kailash saved the boy from drowning. He is?",//112,
            "Shiela is very _______ She solved the problem quickly.",//113,
            "Crowd means?",//114,
            "From where may we buy clothes?",//115,
            "What is a trip?",//116,
            "What expression will you use if you are planning to travel to Jaipur?",//117,
            "Speak \"We will stay in hotel\"?",//118,
            "Correct the sentence \"I will travel in train\"",//119,
            "Name the season for the mentioned weather \"It's windy and cloudy\"", //120,
            "Name the season for the mentioned weather \"It is very hot\"", //121,
            "Name the season for the mentioned weather \"It is Freezing\"", //122,
            "Speak \"They love traditions and rituals\"?", //123,
            "What is exchanged before the marriage?", //124,
            "Who performs the marriage?", //125,
            "What is the criteria of getting a sales job?", //126,
            "What are the basic qualification to get a sales job?", //127,
            "Role of CV to get a job?", //128,
            "What do you say at the doctor's clinic?", //129,
            "How do you tell about your problem?", //130,
            "What do you ask before leaving the doctor's room?", //131,
            "Why do we go to a bank?",//132
            "What information do you give to open a new account?", //133
            "What do we say when we have to open a new account?", //134
            "How can you ask for price?", //135
            "What is escalator?", //136
            "If you are looking for jeans, how can you say this at a shop when asked?", //137
            "How can you suggest eating out?", //138
            "What do you say, when you need some forks?", //139
            "What do you say if the food is good?", //140
            "What to say to a booking clerk to buy 2 tickets for Gadar movie at 10:30pm for you?", //141
            "What do we call a ticket window in a Cinema hall?", //142
            "What is correct? \"Whether watch movie when you are in a cinema hall.", //143
            "How do you ask for the direction to railway station?", //144
            "How to tell when going over round about?", //145
            "What is junction?", //146
            "How would you describe what you are doing?", //147
            "What are descriptive words?", //148
            "What do you mean by abbreviation?", //149
            "Speak \"I am teaching\"?", //150
            "Speak \"I am good at driving\"?", //151
            "Speak \"I am eating lunch\"?", //152
            "Which preposition do we use to indicate location?", //153
            "Where do we use AT?", //154
            "Where do we use In?", //155
            "Speak \"I have a nice car\"?", //156
            "Speak \"I cannot have you over tonight\"?", //157
            "Speak \"I have heard that before\"?", // 158
            "How will we express something that we did in the past and don\u00e2\u20ac\u2122t do now?",  // 159
            "What does \"Have to\" in a sentence suggest?", // 160
            "How will you express something that someone is not required to do?", // 161
            "Speak \"My mother is a teacher\"?", // 162
            "Speak \"I love my family and friends very much\"?", // 163
            "Speak \"There is garden near my house\"?", // 164
            "Are you learning English?", // 165
            "Was he laughing?", // 166
            "Are you a pilot?", // 167
            "Where is the water bottle?", // 168
            "Who is calling?", // 169
            "Why is she very happy?", // 170
            "What can you use for asking numbers", // 171
            "How can you ask for quantity of objects?", // 172
            "How sugar can be used as countable object?", // 173
            "Speak \"What are you thinking?\"", // 174
            "Speak \"How can I get to market?\"", // 175
            "Speak \"Excuse me, where are you going?\"", // 176
            "Speak \"Where are you going?\"", // 177
            "Speak \"When will you come?\"", // 178
            "Speak \"From where did you buy this phone?\"", // 179
            "Speak \"What are you talking about?\"", // 180
            "Speak \"Where should we meet at?\"", // 181
            "Speak \"Who did you go with?\"",  // 182
            "Speak \"What should I buy?\"", // 183
            "Speak \"Where should I work?\"", // 184
            "Speak \"Which train should I take?\"", // 185
            "Speak \"How many brothers and sisters do you have?\"", // 186
            "Speak \"How many trees are there in your garden?\"", // 187
            "Speak \"How many hours a day do you work?\"", // 188
            "Speak \"1\"", // 189
            "Speak \"5\"", // 190
            "Speak \"9\"", // 191
            "Speak \"I have 20 pens\"", //192
            "Speak \"I have 12 Rs\"", //193
            "Speak \"20\"", //194
            "Speak \"Eraser\"", //195
            "Speak \"First\"", //196
            "Speak \"seventh\"", //197
            "Speak \"Internet\"", //198
            "Speak \"mobile phones\"", //199
            "Speak \"Can anyone give me their mobile number?\"", //200
            "Speak \"Fifty Five\"", //201
            "Speak \"Hundred\"", //202
            "Speak \"Thousand\"", //203
            "How do we express the marks that we obtain after the exams?", //204
            "Speak \"Decimals\"", //205
            "Speak \"Fraction\"", //206
            "Speak \"Internet\"", //207
            "Speak \"mobile phones\"", //208
            "Speak \"Can anyone give me their mobile number?\"", //209
            "Speak \"Fifty Five\"", //210
            "Speak \"Hundred\"", //211
            "Speak \"Thousand\"", //212
            "How do we express the marks that we obtain after the exams?", //213
            "Speak \"Decimals\"", //214
            "Speak \"Fraction\"", //215
            "Speak \"Internet\"", //216
            "Speak \"mobile phones\"", //217
            "Speak \"Can anyone give me their mobile number?\"", //218
            "Speak \"Fifty Five\"", //219
            "Speak \"Hundred\"", //220
            "Speak \"Thousand\"", //221
            "How do we express the marks that we obtain after the exams?", //222
            "Speak \"Decimals\"", //223
            "Speak \"Fraction\"", //224
            "Speak \"Internet\"", //225
            "Speak \"mobile phones\"", //226
            "Speak \"Can anyone give me their mobile number?\"", //227
            "Speak \"Fifty Five\"", //228
            "Speak \"Hundred\"", //229
            "Speak \"Thousand\"", //230
            "How do we express the marks that we obtain after the exams?", //231
            "Speak \"Decimals\"", //232
            "Speak \"Fraction\"", //233
            "Speak \"Internet\"", //234
            "Speak \"mobile phones\"", //235
            "Speak \"Can anyone give me their mobile number?\"", //236
            "Speak \"Fifty Five\"", //237
            "Speak \"Hundred\"", //238
            "Speak \"Thousand\"", //239
            "How do we express the marks that we obtain after the exams?", //240
            "Speak \"Decimals\"", //241
            "Speak \"Fraction\"", //242
            "Speak \"Internet\"", //243
            "Speak \"mobile phones\"", //244
            "Speak \"Can anyone give me their mobile number?\"", //245
            "Speak \"Fifty Five\"", //246
            "Speak \"Hundred\"", //247
            "Speak \"Thousand\"", //248
            "How do we express the marks that we obtain after the exams?", //249
            "Speak \"Decimals\"", //250
            "Speak \"Fraction\"", //251
            "Speak \"Internet\"", //252
            "Speak \"mobile phones\"", //253
            "Speak \"Can anyone give me their mobile number?\"", //254
            "Speak \"Fifty Five\"", //255
            "Speak \"Hundred\"", //256
            "Speak \"Thousand\"", //257
            "How do we express the marks that we obtain after the exams?", //258
            "Speak \"Decimals\"", //259
            "Speak \"Fraction\"", //260
            "Speak \"Internet\"", //261
            "Speak \"mobile phones\"", //262
            "Speak \"Can anyone give me their mobile number?\"", //263
            "Speak \"Fifty Five\"", //264
            "Speak \"Hundred\"", //265
            "Speak \"Thousand\"", //266
            "How do we express the marks that we obtain after the exams?", //267
            "Speak \"Decimals\"", //268
            "Speak \"Fraction\"", //269
            "Speak \"Internet\"", //270
            "Speak \"mobile phones\"", //271
            "Speak \"Can anyone give me their mobile number?\"", //272
            "Speak \"Fifty Five\"", //273
            "Speak \"Hundred\"", //274
            "Speak \"Thousand\"", //275
            "How do we express the marks that we obtain after the exams?", //276
            "Speak \"Decimals\"", //277
            "Speak \"Fraction\"", //278
            "Speak \"Internet\"", //279
            "Speak \"mobile phones\"", //280
            "Speak \"Can anyone give me their mobile number?\"", //281
            "Speak \"Fifty Five\"", //282
            "Speak \"Hundred\"", //283
            "Speak \"Thousand\"", //284
            "How do we express the marks that we obtain after the exams?", //285
            "Speak \"Decimals\"", //286
            "Speak \"Fraction\"", //287
            "Speak \"Internet\"", //288
            "Speak \"mobile phones\"", //289
            "Speak \"Can anyone give me their mobile number?\"", //290
            "Speak \"Fifty Five\"", //291
            "Speak \"Hundred\"", //292
            "Speak \"Thousand\"", //293
            "How do we express the marks that we obtain after the exams?", //294
            "Speak \"Decimals\"", //295
            "Speak \"Fraction\"", //296
            "Speak \"Internet\"", //297
            "Speak \"mobile phones\"", //298
            "Speak \"Can anyone give me their mobile number?\"", //299
            "Speak \"Fifty Five\"", //300
            "Speak \"Hundred\"", //301
            "Speak \"Thousand\"", //302
            "How do we express the marks that we obtain after the exams?", //303
            "Speak \"Decimals\"", //304
            "Speak \"Fraction\"", //305
            "Speak \"Internet\"", //306
            "Speak \"mobile phones\"", //307
            "Speak \"Can anyone give me their mobile number?\"", //308
            "Speak \"Fifty Five\"", //309
            "Speak \"Hundred\"", //310
            "Speak \"Thousand\"", //311
            "How do we express the marks that we obtain after the exams?", //312
            "Speak \"Decimals\"", //313
            "Speak \"Fraction\"", //314
            "Speak \"Internet\"", //315
            "Speak \"mobile phones\"", //316
            "Speak \"Can anyone give me their mobile number?\"", //317
            "Speak \"Fifty Five\"", //318
            "Speak \"Hundred\"", //319
            "Speak \"Thousand\"", //320
            "How do we express the marks that we obtain after the exams?", //321
            "Speak \"Decimals\"", //322
            "Speak \"Fraction\"", //323
            "Speak \"Internet\"", //324
            "Speak \"mobile phones\"", //325
            "Speak \"Can anyone give me their mobile number?\"", //326
            "Speak \"Fifty Five\"", //327
            "Speak \"Hundred\"", //328
            "Speak \"Thousand\"", //329
            "How do we express the marks that we obtain after the exams?", //330
            "Speak \"Decimals\"", //331
            "Speak \"Fraction\"", //332
            "Speak \"Internet\"", //333
            "Speak \"mobile phones\"", //334
            "Speak \"Can anyone give me their mobile number?\"", //335
            "Speak \"Fifty Five\"", //336
            "Speak \"Hundred\"", //337
            "Speak \"Thousand\"", //338
            "How do we express the marks that we obtain after the exams?", //339
            "Speak \"Decimals\"", //340
            "Speak \"Fraction\"", //341
            "Speak \"Internet\"", //342
            "Speak \"mobile phones\"", //343
            "Speak \"Can anyone give me their mobile number?\"", //344
            "Speak \"Fifty Five\"", //345
            "Speak \"Hundred\"", //346
            "Speak \"Thousand\"", //347
            "How do we express the marks that we obtain after the exams?", //348
            "Speak \"Decimals\"", //349
            "Speak \"Fraction\"", //350
            "Speak \"Internet\"", //351
            "Speak \"mobile phones\"", //352
            "Speak \"Can anyone give me their mobile number?\"", //353
            "Speak \"Fifty Five\"", //354
            "Speak \"Hundred\"", //355
            "Speak \"Thousand\"", //356
            "How do we express the marks that we obtain after the exams?", //357
            "Speak \"Decimals\"", //358
            "Speak \"Fraction\"", //359
            "Speak \"Internet\"", //360
            "Speak \"mobile phones\"", //361
            "Speak \"Can anyone give me their mobile number?\"", //362
            "Speak \"Fifty Five\"", //363
            "Speak \"Hundred\"", //364
            "Speak \"Thousand\"", //365
            "How do we express the marks that we obtain after the exams?", //366
            "Speak \"Decimals\"", //367
            "Speak \"Fraction\"", //368
            "Speak \"Internet\"", //369
            "Speak \"mobile phones\"", //370
            "Speak \"Can anyone give me their mobile number?\"", //371
            "Speak \"Fifty Five\"", //372
            "Speak \"Hundred\"", //373
            "Speak \"Thousand\"", //374
            "How do we express the marks that we obtain after the exams?", //375
            "Speak \"Decimals\"", //376
            "Speak \"Fraction\"", //377
            "Speak \"Internet\"", //378
            "Speak \"mobile phones\"", //379
            "Speak \"Can anyone give me their mobile number?\"", //380
            "Speak \"Fifty Five\"", //381
            "Speak \"Hundred\"", //382
            "Speak \"Thousand\"", //383
            "How do we express the marks that we obtain after the exams?", //384
            "Speak \"Decimals\"", //385
            "Speak \"Fraction\"", //386
            "Speak \"Internet\"", //387
            "Speak \"mobile phones\"", //388
            "Speak \"Can anyone give me their mobile number?\"", //389
            "Speak \"Fifty Five\"", //390
            "Speak \"Hundred\"", //391
            "Speak \"Thousand\"", //392
            "How do we express the marks that we obtain after the exams?", //393
            "Speak \"Decimals\"", //394
            "Speak \"Fraction\"", //395
            "Speak \"Internet\"", //396
            "Speak \"mobile phones\"", //397
            "Speak \"Can anyone give me their mobile number?\"", //398
            "Speak \"Fifty Five\"", //399
            "Speak \"Hundred\"", //400
            "Speak \"Thousand\"", //401
            "How do we express the marks that we obtain after the exams?", //402
            "Speak \"Decimals\"", //403
            "Speak \"Fraction\"", //404
            "Speak \"Internet\"", //405
            "Speak \"mobile phones\"", //406
            "Speak \"Can anyone give me their mobile number?\"", //407
            "Speak \"Fifty Five\"", //408
            "Speak \"Hundred\"", //409
            "Speak \"Thousand\"", //410
            "How do we express the marks that we obtain after the exams?", //411
            "Speak \"Decimals\"", //412
            "Speak \"Fraction\"", //413
            "Speak \"Internet\"", //414
            "Speak \"mobile phones\"", //415
            "Speak \"Can anyone give me their mobile number?\"", //416
            "Speak \"Fifty Five\"", //417
            "Speak \"Hundred\"", //418
            "Speak \"Thousand\"", //419
            "How do we express the marks that we obtain after the exams?", //420
            "Speak \"Decimals\"", //421
            "Speak \"Fraction\"", //422
            "Speak \"Internet\"", //423
            "Speak \"mobile phones\"", //424
            "Speak \"Can anyone give me their mobile number?\"", //425
            "Speak \"Fifty Five\"", //426
            "Speak \"Hundred\"", //427
            "Speak \"Thousand\"", //428
            "How do we express the marks that we obtain after the exams?", //429
            "Speak \"Decimals\"", //430
            "Speak \"Fraction\"", //431
            "Speak \"Internet\"", //432
            "Speak \"mobile phones\"", //433
            "Speak \"Can anyone give me their mobile number?\"", //434
            "Speak \"Fifty Five\"", //435
            "Speak \"Hundred\"", //436
            "Speak \"Thousand\"", //437
            "How do we express the marks that we obtain after the exams?", //438
            "Speak \"Decimals\"", //439
            "Speak \"Fraction\"", //440
            "Speak \"Internet\"", //441
            "Speak \"mobile phones\"", //442
            "Speak \"Can anyone give me their mobile number?\"", //443
            "Speak \"Fifty Five\"", //444
            "Speak \"Hundred\"", //445
            "Speak \"Thousand\"", //446
            "How do we express the marks that we obtain after the exams?", //447
            "Speak \"Decimals\"", //448
            "Speak \"Fraction\"", //449
            "Speak \"Internet\"", //450
            "Speak \"mobile phones\"", //451
            "Speak \"Can anyone give me their mobile number?\"", //452
            "Speak \"Fifty Five\"", //453
            "Speak \"Hundred\"", //454
            "Speak \"Thousand\"", //455
            "How do we express the marks that we obtain after the exams?", //456
            "Speak \"Decimals\"", //457
            "Speak \"Fraction\"", //458
            "Speak \"Internet\"", //459
            "Speak \"mobile phones\"", //460
            "Speak \"Can anyone give me their mobile number?\"", //461
            "Speak \"Fifty Five\"", //462
            "Speak \"Hundred\"", //463
            "Speak \"Thousand\"", //464
            "How do we express the marks that we obtain after the exams?", //465
            "Speak \"Decimals\"", //466
            "Speak \"Fraction\"", //467
            "Speak \"Internet\"", //468
            "Speak \"mobile phones\"", //469
            "Speak \"Can anyone give me their mobile number?\"", //470
            "Speak \"Fifty Five\"", //471
            "Speak \"Hundred\"", //472
            "Speak \"Thousand\"", //473
            "How do we express the marks that we obtain after the exams?", //474
            "Speak \"Decimals\"", //475
            "Speak \"Fraction\"", //476
            "Speak \"Internet\"", //477
            "Speak \"mobile phones\"", //478
            "Speak \"Can anyone give me their mobile number?\"", //479
            "Speak \"Fifty Five\"", //480
            "Speak \"Hundred\"", //481
            "Speak \"Thousand\"", //482
            "How do we express the marks that we obtain after the exams?", //483
            "Speak \"Decimals\"", //484
            "Speak \"Fraction\"", //485
            "Speak \"Internet\"", //486
            "Speak \"mobile phones\"", //487
            "Speak \"Can anyone give me their mobile number?\"", //488
            "Speak \"Fifty Five\"", //489
            "Speak \"Hundred\"", //490
            "Speak \"Thousand\"", //491
            "How do we express the marks that we obtain after the exams?", //492
            "Speak \"Decimals\"", //493
            "Speak \"Fraction\"", //494
            "Speak \"Internet\"", //495
            "Speak \"mobile phones\"", //496
            "Speak \"Can anyone give me their mobile number?\"", //497
            "Speak \"Fifty Five\"", //498
            "Speak \"Hundred\"", //499
            "Speak \"Thousand\"", //500
            "How do we express the marks that we obtain after the exams?", //501
            "Speak \"Decimals\"", //502
            "Speak \"Fraction\"", //503
            "Speak \"Internet\"", //504
            "Speak \"mobile phones\"", //505
            "Speak \"Can anyone give me their mobile number?\"", //506
            "Speak \"Fifty Five\"", //507
            "Speak \"Hundred\"", //508
            "Speak \"Thousand\"", //509
    };

	/**
	 * Hindi prompts, written as raw Devanagari characters rather than escapes, so the file must be
	 * compiled with a matching source encoding such as UTF-8 or the stored text will be garbled.
	 * Elements carry no position comments, and some lines hold several elements (the three number
	 * prompts share one line), so a position can only be found by counting elements, not lines.
	 * The length is set by this literal alone. A caller that uses one index for both tables must
	 * check it against each array's length, or a position valid in the English table can throw
	 * ArrayIndexOutOfBoundsException here.
	 */
	public static String [] questionHindiList = new String[] {
"हम दोपहर में कैसे स्वागत करते हैं?",
"मोहन कैसे अपना नाम बता सकते हैं?",
"आप शाम को अपने मालिक को कैसे बधाई देंगे?",
"कितने लोग या चीजें एक जोड़ी में हैं?",
"आप एक अजनबी के लिए किस तरह स्वागत करते हैं?",
"आप किस प्रकार उत्तर हैं?",
"हम एक दोस्त को कैसे नमस्कार करेंगे?",
"सिब्लिंग का मतलब है?",
"आप कैसे हो, आप कैसे जवाब देते हैं?",
"क्या हम एक अजनबी को गुड मॉर्निंग के रूप में भी नमस्कार कर सकते हैं। आप कैसे हैं?",
"हम किसके साथ नमस्कार करेंगे?",
"जब आप पहले ठीक से जवाब देते हैं तो क्या कहा जाता है, धन्यवाद?",
"आप अपने दोस्त को दीवाली पर कैसा स्वागत कर सकते हैं?",
"हम चिस्तमस पर कैसे स्वागत करते हैं?",
"हमें किसी भी तीन विशेष अवसरों को बताएं?",
"हम प्रस्थान पर कैसे स्वागत करते हैं?",
"हम रात को 08 बजे रात के लिए छोड़ने के लिए किसी को कैसे बधाई देंगे?",
"प्रस्थान पर ध्यान रखने के लिए क्या प्रतिक्रिया है?",
"क्या आप अपने सहकर्मियों से अलग होने पर अलविदा कह सकते हैं?",
"क्या अच्छा सप्ताहांत होने के लिए क्या प्रतिक्रिया है?",
"आपके साथ अच्छी बैठक के लिए क्या प्रतिक्रिया है?",
"विवेक खुद का परिचय कैसे देगा?",
"विवेक अपनी उम्र कैसे बताएंगे?",
"आप कहां से हैं?",
"आपके पिता का नाम क्या है?",
"आपकी मां का नाम क्या है?",
"आपका व्यवसाय क्या है?",
"क्या गुस्सा एक अच्छी गुणवत्ता है?",
"किशोर किस पेशे से हैं?",
"नजमा की सकारात्मक गुणवत्ता क्या है?",
"एक शौक क्या है?",
"इनडोर गेम और आउटडोर गेम क्या हैं?",
"क्यों शौक आवश्यक हैं?",
"मेरे पिताजी से बात करें",
"मेरी मातृभाषा",
"बोलो मेरे परिवार में चार सदस्य हैं",
"आपका पसंदीदा परिवार सदस्य कौन है?",
"कृपया मुझे अपनी मां के बारे में कुछ बताएं?",
"अब आप क्या कर रहे हैं-एक-दिन?",
"अपने घर के शहर में हमें एक महत्वपूर्ण स्थान बताएं?",
"आपका पसंदीदा दादा-दादी कौन है?",
"अपने गृहनगर में बोली जाने वाली भाषा की भाषा?",
"आप उसे शुरू करने के दौरान शालिनी के नाम कैसे बता सकते हैं?",
"आप कैसे कह सकते हैं कि करन एक शुरूआती डॉक्टर हैं?",
"सुनील के शौक कैसे बताएं, अगर वह क्रिकेट खेलना पसंद करता है और संगीत सुन रहा है?",
"यदि कोई अतिथि आपके घर में आता है तो आप पहले कौन पेश करेंगे?",
"पुनः-व्यवस्था करें: मैं श्री शिव कुमार को आपसे श्री राष्ट्रपति का परिचय दे सकता हूं",
"पुनः व्यवस्था करें: क्या यह राकेश चाची है",
"आप अपने दोस्तों को कैसे परिचय करते हैं?",
"कौन सी आम फ्राई है?",
"आप लखनऊ से हैं, तो आप कैसे बताते हैं?",
"क्या आपसे मिलने के लिए क्या जवाब है?",
"आप अंग्रेजी में मामा क्या कहते हैं?",
"आप अपने भतीजे को कैसे राजस्थान में अपनी जगह पर जा सकते हैं?",
"आप नए जोनी के लिए एक कंपनी के अधिकारी कैसे पेश कर सकते हैं?",
"आप कंपनी में अपनी ज़िम्मेदारी कैसे बता सकते हैं?",
"आपसे मिलने के लिए खुशी का जवाब क्या है?",
"आप किसी ग्राहक के लिए एक कंपनी के अधिकारी कैसे पेश करते हैं?",
"आप बिल के लिए कैसे पूछते हैं?",
"क्या मई के लिए मेरे पास बिल / फोन है, कृपया?",
"आप एक आधिकारिक पार्टी में एक कैसे पेश करते हैं?",
"आप नए लोगों से मिले जब आप क्या कहते हैं?",
"हम किसी की अंतिम कंपनी के नाम कैसे बता सकते हैं?",
"सी द्वारा बनाई गई आवाज़ क्या है?",
"एफ द्वारा बनाई गई ध्वनि क्या है?",
"जी की ध्वनि क्या है?",
"तीन चीजें हैं जो एल से शुरू होती हैं?",
"तीन चीजें जो कि जे से शुरू होती हैं, नाम दें",
"तीन चीजें जो के एंड एम से शुरू होती हैं?",
"प्रश्न के लिए है?",
"टी के लिए है?",
"ज़ेड के लिए है?",
"मजेदार का अर्थ क्या है?",
"मजेदार कैसे कहें?",
"अमी का अर्थ क्या है?",
"क्या आप एक महिला हैं?",
"जब आप अपना काम खत्म करते हैं तो आप क्या कहते हैं?",
"आप क्या कहते हैं अगर आप पिल्लों पसंद करते हैं?",
"क्या एक लड़की एक किताब पढ़ रही है?",
"बोलो वह भूखा है?",
"बोलो माँ गुस्से में है?",
"क्या मैं अपने परिवार के साथ जीता हूँ?",
"बोलो यह एक छोटा सा घर है?",
"बोलो मैं अपने घर को प्यार करता हूँ?",
"जब आप कार्यालय दिखाना चाहते हैं तो आप क्या कहते हैं?",
"शनिवार और रविवार को क्या होता है?",
"सुनील को किस तरह की पोशाक सोमवार से गुरुवार तक पहननी थी?",
"बिक्री और विपणन विभाग की भूमिका और जिम्मेदारी क्या है?",
"कंपनी का कौन सा विभाग कच्चे माल को बड़े पैमाने पर खरीदता है?",
"एचआर टीम क्या करती है?",
"आपको 2 दिनों के लिए रुकने के लिए कैसे पूछना चाहिए?",
"आप क्या कर रहे हैं इसके लिए संभावित जवाब क्या है?",
"आप किसी को इंतजार करने के लिए कैसे कहते हैं?",
"आप अपनी सेवाओं को ग्राहक को कैसे प्रदान करते हैं?",
"छूट के लिए कैसे पूछें?",
"भुगतान विकल्पों का विवरण कैसे दें",
"आप ग्राहक सेवा में कैसे कॉल खोलते हैं?",
"सर्वेक्षण के लिए कॉल करने के दौरान आप इसका कारण बताते हैं?",
"आप इनकमिंग कॉल कैसे बंद करते हैं?",
"बैठक शुरू करने के लिए क्या कहा गया है?",
"आप अपनी राय कैसे दे सकते हैं",
"हम बैठक के उद्देश्य से क्या कहते हैं?",
"स्पीक फ़र्नीचर",
"स्पीक स्टेशनरी आइटम?",
"स्पीक ऑफिस फ़र्नीचर?",
"बोलो वह सुंदर है?",
"बोलो उसे एक लंबा चेहरा है?",
"बोलो वह बहुत प्यारा है?",
"हम 45 वर्षीय महिला की उम्र कैसे बता सकते हैं?",
"कैसे चंपा ने उसके बाल किए हैं?",
"साकेत को उसके चेहरे पर क्या मिला है?",
"जो बहुत कुछ बोलता है उसे बुलाया जाता है?",
"कैलाश ने लड़के को डूबने से बचाया।",
"शीला बहुत _______ है, उसने जल्दी ही इस समस्या का समाधान किया।",
"भीड़ का मतलब है?",
"हम कहां से कपड़े खरीद सकते हैं?",
"यात्रा क्या है?",
"अगर आप जयपुर यात्रा करने की योजना बना रहे हैं तो आप किस अभिव्यक्ति का प्रयोग करेंगे?",
"बोलो हम होटल में रहेंगे?",
"मैं ट्रेन में यात्रा करने वाला वाक्य ठीक कर दूंगा",
"अगर आप जयपुर यात्रा करने की योजना बना रहे हैं तो आप किस अभिव्यक्ति का प्रयोग करेंगे?",
"बोलो हम होटल में रहेंगे?",
"मैं ट्रेन में यात्रा करने वाला वाक्य ठीक कर दूंगा",
"बोलो वे परंपराओं और अनुष्ठानों से प्यार करते हैं?",
"शादी से पहले क्या विमर्श किया जाता है?",
"शादी कौन करता है?",
"बिक्री की नौकरी पाने का मापदंड क्या है?",
"बिक्री की नौकरी पाने के लिए बुनियादी योग्यता क्या है?",
"नौकरी पाने के लिए सीवी की भूमिका",
"डॉक्टर के क्लिनिक में आप क्या कहते हैं?",
"आप अपनी समस्या के बारे में कैसे बताते हैं?",
"डॉक्टर के कमरे में जाने से पहले आप क्या पूछते हैं?",
"हम एक बैंक में क्यों जाते हैं?",
"आप एक नया खाता खोलने के लिए क्या जानकारी देते हैं?",
"जब हम एक नया खाता खोलना चाहते हैं तो हम क्या कहते हैं?",
"आप कीमत के लिए कैसे पूछ सकते हैं?",
"एस्केलेटर क्या है?",
"यदि आप जींस की तलाश कर रहे हैं, तो आप इसे कैसे कह सकते हैं जब एक दुकान पर पूछा जाए?",
"आप खाने का सुझाव कैसे दे सकते हैं?",
"आप क्या कहते हैं, जब आपको कुछ कांटे की ज़रूरत होती है?",
"आप क्या कहते हैं कि भोजन अच्छा है?",
"गाडर फिल्म के लिए 10:30 बजे आप के लिए 2 टिकट खरीदने के लिए बुकिंग क्लर्क को क्या कहना है?",
"क्या हम एक सिनेमा हॉल में टिकट खिड़की कहते हैं?",
"क्या सही है? एक सिनेमा हॉल में। ",
"आप रेलवे स्टेशन को दिशा कैसे मांगते हैं?",
"जब बताता है कि किस तरह से चलना है?",
"जंक्शन क्या है?",
"आप क्या वर्णन करेंगे कि आप क्या कर रहे हैं?",
"वर्णनात्मक शब्द क्या हैं?",
"संक्षेप से क्या मतलब है?",
"क्या मैं शिक्षण कर रहा हूं?",
"बोलो, मैं गाड़ी चलाने में अच्छा हूँ?",
"बोलो मैं दोपहर का खाना खा रहा हूं?",
"हम किस स्थान को इंगित करने के लिए उपयोग करते हैं?",
"हम एटी में कहां उपयोग करते हैं?",
"हम कहां में उपयोग करते हैं?",
"बोलो मेरे पास एक अच्छी कार है?",
"बोलो मैं आज रात तुम पर नहीं हो सकता?",
"बोलो मैंने सुना है पहले?",
"हम किस तरह कुछ व्यक्त करेंगे जो हमने अतीत में किया था और अब नहीं करते?",
"क्या वाक्यों में क्या सुझाव है?",
"आप किसी को कैसे व्यक्त करेंगे जो किसी को करने की जरुरत नहीं है?",
"बोलो मेरी मां एक शिक्षक है?",
"क्या मैं अपने परिवार और दोस्तों से बहुत प्यार करता हूं?",
"बोलो मेरे घर के पास उद्यान है?",
"क्या आप अंग्रेजी सीख रहे हैं?",
"क्या वह हंस रहा था?",
"क्या आप पायलट हैं?",
"पानी की बोतल कहां है?",
"कौन बुला रहा है?",
"वह बहुत खुश क्यों है?",
"नंबरों की मांग करने के लिए आप क्या उपयोग कर सकते हैं",
"आप ऑब्जेक्ट की मात्रा के लिए कैसे पूछ सकते हैं?",
"कैसे शक्कर को गणना योग्य वस्तु के रूप में इस्तेमाल किया जा सकता है?",
"बोलो आप क्या सोच रहे हैं?",
"बोलो मैं बाज़ार कैसे पाउँगा?",
"बोलो मुझे बताओ, तुम कहाँ जा रहे हो?",
"बोलो तुम कहां जा रहे हो?",
"बोलो आप कब आएंगे?",
"बोलो कहां से तुमने यह फोन खरीदा?",
"बोलो तुम किसके बारे में बात कर रहे हो?",
"बोलो हमें कहां पर मिलना चाहिए?",
"बोलो तुम किसके साथ गए?",
"बोलो मुझे क्या खरीदना चाहिए?",
"बोलो मुझे कहाँ काम करना चाहिए?",
"बोलो मुझे कौन सी ट्रेन लेनी चाहिए?",
"बोलो, कितने भाई-बहन हैं?",
"बोलो अपने बगीचे में कितने पेड़ हैं?",
"बोलो आप कितने घंटे एक दिन काम करते हैं?",
"स्पीक 1", "स्पीक 5", "स्पीक 9",
"बोलो मेरे पास 20 कलम हैं",
"बोलो मेरे पास 12 रुपये हैं",
"बोलो 20", "इरेज़र बोलो",
"स्पीक फर्स्ट",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर",
"स्पीक सातवें",
"बोलो इंटरनेट",
"मोबाइल फोन बोलें",
"बोलो कोई मुझे अपना मोबाइल नंबर दे सकता है?",
"पचास पांच बोलें",
"बोलो सौ", "बोलो हजार",
"हम परीक्षाओं के बाद प्राप्त अंक को कैसे व्यक्त करते हैं?",
"स्पीक दशमलव",
"स्पीक फ्रेक्चर"
		};
}
