package com.renvenia.edunguru.utils;

/**
 * Holds only static data, but with no constructor declared Java still gives it a public
 * no-argument one, so instances can be created even though they carry no state of their own. Every
 * reader shares the one array stored in the static field, so any change made through it is seen by
 * all other readers in the same class loader.
 */
public class QueData {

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

}
