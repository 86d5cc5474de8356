/*
 * Builds one FFmpeg argument string from a WerbleData: nine inputs, a filter graph and the output
 * settings. The graph puts the still image on a 500x500 black canvas. Each added video then runs
 * an optional chain of flips, speed change, texture multiply and rotation, has its dark pixels
 * keyed out, and is blended over whatever has been composed so far. Grain and a text overlay are
 * layered last, with a three-second watermark. The local labels output and final_output carry the
 * current stream name from step to step.
 */
package com.valteza.werble.FFmpeg;

import com.valteza.werble.Model.WerbleData;

public class Cmd {

    /**
     * Reassigned on every MakeCommand call, so a builder returned earlier is not changed by a
     * later call.
     */
    StringBuilder stringBuilder;
    public StringBuilder MakeCommand(WerbleData werbleData) {

        stringBuilder = new StringBuilder();

        // The drawtext filter is enabled only while t is between 0 and 3 seconds. Its x sets the
        // text's left edge to (w-text_w)/1.03: on a 500-wide frame with 200-wide text that is
        // about 291. Its y is 92% of the height, 460 on a 500-high frame.
        String addWaterMarkDrawText = "drawtext=enable='between(t,0.0,3.0)':fontfile=" + werbleData.getInput_text_file_path() +
                ":fontsize=32.0:fontcolor=white:text=" + werbleData.getWaterMarkstring() + ":x='((w-text_w)/1.03)':y=(h*0.92)";

        // Input order fixes the stream indices used below: 0 image, 1 and 2 the first video and
        // its texture, 3 and 4 the second, 5 and 6 the third, 7 grains, 8 the text overlay. Every
        // input is appended even when its video is not added, so each path must name a readable
        // file. The -y flag lets FFmpeg overwrite an existing output.
        stringBuilder.append("-y ").append("-i ").append(werbleData.getInput_image_path());

        stringBuilder.append(" -i ").append(werbleData.getVideo_1_path());
        stringBuilder.append(" -i ").append(werbleData.getOverlay_texture_path_1());

        stringBuilder.append(" -i ").append(werbleData.getVideo_2_path());
        stringBuilder.append(" -i ").append(werbleData.getOverlay_texture_path_2());

        stringBuilder.append(" -i ").append(werbleData.getVideo_3_path());
        stringBuilder.append(" -i ").append(werbleData.getOverlay_texture_path_3());

        stringBuilder.append(" -i ").append(werbleData.getGrains_video_path());
        stringBuilder.append(" -i ").append(werbleData.getRelative_text_path());

        // The canvas is 500x500 RGBA black, and the later streams are scaled or blended at this
        // size.
        stringBuilder.append(" -filter_complex ").append("color=color=#000000:s=500x500,format=rgba[base];");
        stringBuilder.append("[0:v]scale=500x500[imgbase];");
        // shortest=1 ends the overlay with its shorter input. [base1] is the composite that the
        // later blends build on.
        stringBuilder.append("[base][imgbase]overlay=x='" + 0 + "':y=" + 0 + ":shortest=1,setsar=1/1,format=rgba[base1];");

        // Names the newest composite. It stays [base1] if no video is added, so the grain and text
        // steps still have an input.
        String final_output = "[base1]";
        String output = "";

        if(werbleData.is_video_1_added)
        {

            // Each optional step reads output as its input and then points output at the label it
            // just wrote, so a skipped step simply drops out of the chain.
            output = "[1:v]";

            if(werbleData.isIs_video_horizontal_flipped_1())
            {
                // Besides flipping, this step scales the alpha channel to 0.4 of its value through
                // colorchannelmixer aa.
                stringBuilder.append(output + "vflip"+",colorchannelmixer=aa=0.4,format=rgba,setsar=1/1"+"[base21];");
                output = "[base21]";
            }
            if(werbleData.isIs_video_vertical_flipped_1())
            {
                stringBuilder.append(output + "hflip,colorchannelmixer=aa=0.4,format=rgba,setsar=1/1" +"[basee];");
                output = "[basee]";
            }
            // Timestamps are divided by the speed only when it is not exactly 1.0f. A speed of 0.5
            // doubles every timestamp, so playback runs at half speed; 2.0 plays twice as fast.
            if(werbleData.getVideo_speed_1()!=1.0f)
            {
                stringBuilder.append(output+"setpts=PTS/"+werbleData.getVideo_speed_1()+",format=rgba[base22];");
                output = "[base22]";
            }

            // Integer.parseInt throws NumberFormatException for an empty or non-numeric hue
            // string. Only whether the value is zero matters, and the number itself is not put
            // into the graph. When it is non-zero, input 2, the first texture, is scaled to the
            // canvas and multiplied over the video at 0.85 opacity.
            if(Integer.parseInt(werbleData.getHue_color_video_1()) !=0)
            {
                stringBuilder.append(output+"setsar=1/1,format=rgba"+"[222];");
                output = "[222]";
                stringBuilder.append("[2:v]scale=500:500,setsar=1/1[base23];[base23]"+output+"blend=all_mode='multiply':all_opacity=0.85,format=rgba[base24];");
                output = "[base24]";
            }



            // The angle is in degrees and is turned into radians inside the expression, so 90
            // gives rotate=90*(PI/180). rotw and roth enlarge the output frame to fit the turned
            // picture, and c=none leaves the uncovered corners transparent.
            if(Integer.parseInt(werbleData.getRotation_angle_video_1())!=0)
            {
                int rotatedAngle = Integer.parseInt(werbleData.getRotation_angle_video_1());
                stringBuilder.append(output + "rotate=" + rotatedAngle + "*(PI/180):c=none:ow=rotw(" +
                        "" + rotatedAngle + "*(PI/180)):oh=roth(" + rotatedAngle + "*(PI/180)),format=rgba[base25];");

                output = "[base25]";
            }

            // Luma key: a copy of the stream becomes a mask that is 255 where luma is above 16 and
            // 0 elsewhere, and hue=s=0 removes its colour. alphamerge then uses the mask as alpha,
            // so near-black pixels become transparent before the blend.
            stringBuilder.append(output+"split[m][a];[a]geq='if(gt(lum(X,Y),16),255,0)',hue=s=0[al];[m][al]" +
                    "alphamerge,setsar=1/1,format=rgba[base26];");
            output = "[base26]";

            // The first video blends straight onto [base1]. The blend style and amount are
            // inserted as given, so they must be a valid FFmpeg blend mode and opacity.
            stringBuilder.append(output+"[base1]blend=all_mode="+ werbleData.getBlend_style_video_1() + ":all_opacity="+werbleData.getBlending_amount_video_1()
            +",format=yuva422p10le[final];");

            final_output = "[final]";
        }


        if(werbleData.is_video_2_added)
        {

            // Runs the same chain as the first video on input 3, with texture input 4. Its blend
            // goes over final_output, so it lands on the first video's result when that was added
            // and on [base1] otherwise.
            output = "[3:v]";

            if(werbleData.isIs_video_horizontal_flipped_2())
            {
                stringBuilder.append(output + "vflip"+",colorchannelmixer=aa=0.4,format=rgba,setsar=1/1"+"[base31];");
                output = "[base31]";
            }
            if(werbleData.isIs_video_vertical_flipped_2())
            {
                stringBuilder.append(output + "hflip,colorchannelmixer=aa=0.4,format=rgba,setsar=1/1" +"[base311];");
                output = "[base311]";
            }
            if(werbleData.getVideo_speed_2()!=1.0f)
            {
                stringBuilder.append(output+"setpts=PTS/"+werbleData.getVideo_speed_2()+",format=rgba[base32];");
                output = "[base32]";
            }
            if(Integer.parseInt(werbleData.getHue_color_video_2()) !=0)
            {
                stringBuilder.append(output+"setsar=1/1,format=rgba"+"[333];");
                output = "[333]";
                stringBuilder.append("[4:v]scale=500:500,format=rgba,setsar=1/1[base33];[base33]"+output+"blend=all_mode='multiply':all_opacity=0.85,format=yuva422p10le[base34];");
                output = "[base34]";
            }

            if(Integer.parseInt(werbleData.getRotation_angle_video_2())!=0)
            {
                int rotatedAngle = Integer.parseInt(werbleData.getRotation_angle_video_2());
                stringBuilder.append(output + "rotate=" + rotatedAngle + "*(PI/180):c=none:ow=rotw(" +
                        "" + rotatedAngle + "*(PI/180)):oh=roth(" + rotatedAngle + "*(PI/180)),format=rgba[base35];");

                output = "[base35]";
            }

            stringBuilder.append(output+"split[m][a];[a]geq='if(gt(lum(X,Y),16),255,0)',hue=s=0[al];[m][al]" +
                    "alphamerge,setsar=1/1,format=rgba[base36];");
            output = "[base36]";

            stringBuilder.append(output+final_output+"blend=all_mode="+ werbleData.getBlend_style_video_2() + ":all_opacity="+werbleData.getBlending_amount_video_2()
                    +",format=yuva422p10le[final1];");
            final_output = "[final1]";
        }

        if(werbleData.is_video_3_added)
        {

            // Runs the third chain on inputs 5 and 6 and stacks it on the newest composite in the
            // same way.
            output = "[5:v]";

            if(werbleData.isIs_video_horizontal_flipped_3())
            {
                stringBuilder.append(output + "vflip"+",colorchannelmixer=aa=0.4,format=rgba,setsar=1/1"+"[base41];");
                output = "[base41]";
            }
            if(werbleData.isIs_video_vertical_flipped_3())
            {
                stringBuilder.append(output + "hflip,colorchannelmixer=aa=0.4,format=rgba,setsar=1/1" +"[base411];");
                output = "[base411]";
            }
            if(werbleData.getVideo_speed_3()!=1.0f)
            {
                stringBuilder.append(output+"setpts=PTS/"+werbleData.getVideo_speed_3()+",format=rgba[base42];");
                output = "[base42]";
            }
            if(Integer.parseInt(werbleData.getHue_color_video_3()) !=0)
            {
                stringBuilder.append(output+"setsar=1/1,format=rgba"+"[444];");
                output = "[444]";
                stringBuilder.append("[6:v]scale=500:500,format=rgba,setsar=1/1[base43];[base43]"+output+"blend=all_mode='multiply':all_opacity=0.85,format=yuva422p10le[base44];");
                output = "[base44]";
            }

            if(Integer.parseInt(werbleData.getRotation_angle_video_3())!=0)
            {
                int rotatedAngle = Integer.parseInt(werbleData.getRotation_angle_video_3());
                stringBuilder.append(output + "rotate=" + rotatedAngle + "*(PI/180):c=none:ow=rotw(" +
                        "" + rotatedAngle + "*(PI/180)):oh=roth(" + rotatedAngle + "*(PI/180)),format=rgba[base45];");

                output = "[base45]";
            }

            stringBuilder.append(output+"split[m][a];[a]geq='if(gt(lum(X,Y),16),255,0)',hue=s=0[al];[m][al]" +
                    "alphamerge,setsar=1/1,format=rgba[base46];");
            output = "[base46]";

            stringBuilder.append(output+final_output+"blend=all_mode="+ werbleData.getBlend_style_video_3() + ":all_opacity="+werbleData.getBlending_amount_video_3()
                    +",format=yuva422p10le[final2];");
            final_output = "[final2]";
        }


        // Intensity is read on a 0 to 255 scale and inverted into the screen-blend opacity. For
        // example, 51 gives 51/255 = 0.2 and so an opacity of 0.8, while 255 gives 0. A zero
        // intensity skips input 7 entirely.
        if(Integer.parseInt(werbleData.getGrains_intensity()) !=0)
        {
            float grains_alpha = Integer.parseInt(werbleData.getGrains_intensity())/255f;
            grains_alpha = 1.0f-grains_alpha;
            stringBuilder.append("[7:v]scale=500:500,format=rgba,setsar=1/1[grains1];");
            stringBuilder.append("[grains1]"+final_output+"blend=all_mode=screen:all_opacity="+grains_alpha+",format=yuva422p10le[grains2];");
            // The text overlay, input 8, is pinned to the bottom-right corner. The trailing comma
            // chains the watermark drawtext onto the same filter chain, which closes the graph
            // without an output label.
            stringBuilder.append("[grains2][8:v]overlay=main_w-overlay_w:main_h-overlay_h,format=rgba,");
            stringBuilder.append(addWaterMarkDrawText);
        }
        else
        {
            // Without grain, the text overlay goes straight onto the newest composite.
            stringBuilder.append(final_output+"[8:v]overlay=main_w-overlay_w:main_h-overlay_h,format=yuva422p10le,");
            stringBuilder.append(addWaterMarkDrawText);
        }

        // Encoding options follow the graph: 1M video bitrate, 25 fps and the output path last.
        String end = " -b:v 1M -r 25 -c:v libx264 -preset ultrafast -crf 24 -vcodec mpeg4 -c:a copy -vsync 2 "+werbleData.getOutputFilePath();
        stringBuilder.append(end);

        return stringBuilder;
    }

}
